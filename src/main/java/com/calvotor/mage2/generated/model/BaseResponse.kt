/*
 * Moshi decodes three non-null fields from snake_case JSON keys: a message text, a numeric code
 * and a status string.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class BaseResponse(
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
)
