/*
 * Wraps two TitlePointback arrays with the error message, response code and status; data-class
 * equality compares the arrays by reference.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class TitlePointbackResponse(
    @Json(name = "point_back_rate_list")
    val pointBackRateList: Array<TitlePointback>,
    @Json(name = "comic_point_back_rate_list")
    val comicPointBackRateList: Array<TitlePointback>,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
