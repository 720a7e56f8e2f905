/*
 * Holds a JSON response of an error message, a numeric response code and a status string, all
 * required and non-nullable.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class TitleViewedDeleteAllResponse(
    @JsonName(name = "error_message")
    val errorMessage: String,
    @JsonName(name = "response_code")
    val responseCode: Int,
    @JsonName(name = "status")
    val status: String
)
