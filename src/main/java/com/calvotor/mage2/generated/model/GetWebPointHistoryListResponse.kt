/*
 * Holds a decoded list of WebPointHistory entries with the common error message, response code and
 * status fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Only oldestPurchaseTime is nullable, and it defaults to null.
 */
data class GetWebPointHistoryListResponse (
    @Json(name = "point_history_list")  val pointHistoryList : Array<WebPointHistory>,
    @Json(name = "error_message")  val errorMessage : String,
    @Json(name = "response_code")  val responseCode : Int,
    @Json(name = "status")  val status : String,
    @Json(name = "oldest_purchase_time") val oldestPurchaseTime : String? = null
)
