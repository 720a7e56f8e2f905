/*
 * Moshi decodes a reply here, mapping the snake_case JSON keys onto three non-null properties.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebAccountEmailPresaveResponse(
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
