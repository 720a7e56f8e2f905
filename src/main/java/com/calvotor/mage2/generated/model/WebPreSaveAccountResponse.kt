/*
 * Response holding an error message, an integer response code and a status string, all declared
 * non-null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as SerializedName

data class WebPreSaveAccountResponse(
    @SerializedName(name = "error_message")
    val errorMessage: String,
    @SerializedName(name = "response_code")
    val responseCode: Int,
    @SerializedName(name = "status")
    val status: String
)
