/*
 * Reply to a paid episode request, read by Moshi from snake_case keys into point totals plus
 * status fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ExecEpisodePaidResponse(
    @Json(name = "account_point")
    val accountPoint: Int,
    @Json(name = "paid_point")
    val paidPoint: Int,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
)
