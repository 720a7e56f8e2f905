/*
 * Models the JSON reply that describes an episode's purchase state: account points, payment
 * options, ticket and status details, and the usual status and error fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * Only the four sale and web viewer fields default to null and may be left out when constructing;
 * every other property must be given. Because paymentList is an Array, equals compares it by
 * identity.
 */
data class GetEpisodeStatusResponse(
    @JsonName(name = "account_point") val accountPoint: Int,
    @JsonName(name = "payment_list") val paymentList: Array<EpisodePayment>,

    @JsonName(name = "ticket_info") val ticketInfo: TicketInfo,
    @JsonName(name = "episode_status_info") val episodeStatusInfo: EpisodeStatusInfo,

    @JsonName(name = "is_display_noahweb") val isDisplayNoahweb: Int,

    @JsonName(name = "error_message") val errorMessage: String,
    @JsonName(name = "response_code") val responseCode: Int,
    @JsonName(name = "status") val status: String,

    @JsonName(name = "point_sale_text") val pointSaleText: String? = null,
    @JsonName(name = "point_sale_finish_datetime") val pointSaleFinishDatetime: String? = null,

    @JsonName(name = "episode_web_viewer_url") val episodeWebViewerUrl: String ? = null,
    @JsonName(name = "next_episode_web_viewer_url") val nextEpisodeWebViewerUrl: String ? = null,
)
