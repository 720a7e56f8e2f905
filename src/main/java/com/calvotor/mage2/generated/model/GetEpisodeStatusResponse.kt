package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * paymentList is an Array, so equals compares it by reference. isDisplayNoahweb is kept as an Int
 * rather than a Boolean. The four trailing String fields are nullable and default to null.
 */
data class GetEpisodeStatusResponse(
    @JsonName("account_point") val accountPoint: Int,
    @JsonName("payment_list") val paymentList: Array<EpisodePayment>,

    @JsonName("ticket_info") val ticketInfo: TicketInfo,
    @JsonName("episode_status_info") val episodeStatusInfo: EpisodeStatusInfo,

    @JsonName("is_display_noahweb") val isDisplayNoahweb: Int,

    @JsonName("error_message") val errorMessage: String,
    @JsonName("response_code") val responseCode: Int,
    @JsonName("status") val status: String,

    @JsonName("point_sale_text") val pointSaleText: String? = null,
    @JsonName("point_sale_finish_datetime") val pointSaleFinishDatetime: String? = null,

    @JsonName("episode_web_viewer_url") val episodeWebViewerUrl: String ? = null,
    @JsonName("next_episode_web_viewer_url") val nextEpisodeWebViewerUrl: String ? = null,
)
