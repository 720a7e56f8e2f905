/*
 * Reply to a paid magazine request, with the same fields and keys as the paid episode reply,
 * mapped by Moshi.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ExecMagazinePaidResponse(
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
