/*
 * Reply to a profile save: the resulting Profile plus status, response code and error message.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class SaveProfileResponse(
    @JsonName(name = "profile") val profile: Profile,
    @JsonName(name = "error_message") val errorMessage: String,
    @JsonName(name = "response_code") val responseCode: Int,
    @JsonName(name = "status") val status: String,
)
