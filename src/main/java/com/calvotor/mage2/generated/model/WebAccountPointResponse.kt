/*
 * Models an account point reply, pairing point and ticket objects with the same status,
 * response_code and error_message keys as the point-flow reply.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class WebAccountPointResponse(
        @JsonName(name = "point") val point: WebAccountPoint,
@JsonName(name = "ticket") val ticket: Ticket,
@JsonName(name = "error_message") val errorMessage: String,
@JsonName(name = "response_code") val responseCode: Int,
@JsonName(name = "status") val status: String
)
