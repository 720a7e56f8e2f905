/*
 * Holds a decoded response that wraps one non-null WebTitle under the web_title key, plus error
 * message, response code and status.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class GetWebTitleResponse(
    @JsonName(name = "web_title")
    val webTitle: WebTitle,
    @JsonName(name = "error_message")
    val errorMessage: String,
    @JsonName(name = "response_code")
    val responseCode: Int,
    @JsonName(name = "status")
    val status: String,
)
