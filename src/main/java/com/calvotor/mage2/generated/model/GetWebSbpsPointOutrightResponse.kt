/*
 * Holds a decoded reply carrying a single SbpsOutrightOrder under "sbps_outright_order", beside
 * the same error message, response code and status fields as the other responses.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class GetWebSbpsPointOutrightResponse(
    @JsonName(name = "sbps_outright_order")
    val sbpsOutrightOrder: SbpsOutrightOrder,
    @JsonName(name = "error_message")
    val errorMessage: String,
    @JsonName(name = "response_code")
    val responseCode: Int,
    @JsonName(name = "status")
    val status: String
)
