/*
 * Moshi maps a point history reply onto its history array plus the shared status, code and error
 * fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetPointHistoryListResponse(
    @Json(name = "point_history_list") val pointHistoryList: Array<PointHistory>,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
