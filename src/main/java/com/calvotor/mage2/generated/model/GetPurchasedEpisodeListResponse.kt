/*
 * Moshi-mapped response carrying purchased episodes plus the common status fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * No property here is nullable or has a default value, unlike the optional fields of the other
 * responses.
 */
data class GetPurchasedEpisodeListResponse(
    @Json(name = "episode_list") val episodeList: Array<Episode>,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
