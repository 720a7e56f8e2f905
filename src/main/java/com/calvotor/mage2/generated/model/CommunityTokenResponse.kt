/*
 * Moshi decodes a community token reply; every field is non-null without a default.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class CommunityTokenResponse(
    @Json(name = "token") val token: String,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
