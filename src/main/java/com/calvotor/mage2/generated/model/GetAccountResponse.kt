package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 *
 *
 * @param account Account data
 * @param errorMessage error message
 * @param responseCode result code
 * @param status response status
 */
data class GetAccountResponse(
    @Json(name = "account")
    val account: Account,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
