/*
 * Moshi model of the reply to saving a profile icon: status, numeric code and error text.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class SaveProfileIconResponse(
    @JsonName(name = "error_message") val errorMessage: String,
    @JsonName(name = "response_code") val responseCode: Int,
    @JsonName(name = "status") val status: String,
)
