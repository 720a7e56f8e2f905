/*
 * Holds one decoded event-info reply: Moshi maps each snake_case JSON key to a property, with the
 * status fields required and flow, url and notice nullable.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetEventInfoResponse(
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
    @Json(name = "flow")
    val flow: Int? = null,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "notice")
    val notice: String? = null,
)
