/*
 * Reply to a free support request, carrying the gained score, a nested SupportMessage object and
 * status fields, each mapped by Moshi.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ExecFreeSupportResponse(
    @Json(name = "gain_support_score")
    val gainSupportScore: Int,
    @Json(name = "support_message")
    val supportMessage: SupportMessage,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
)
