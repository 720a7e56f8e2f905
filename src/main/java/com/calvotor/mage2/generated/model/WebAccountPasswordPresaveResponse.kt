/*
 * Has the same reply shape as the other responses: error message, numeric response code and status
 * text.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebAccountPasswordPresaveResponse(
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
