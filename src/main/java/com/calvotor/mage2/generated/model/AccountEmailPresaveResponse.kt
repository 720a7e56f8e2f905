/*
 * Moshi maps error_message, response_code and status; all three are non-null and have no default,
 * so each must be supplied.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class AccountEmailPresaveResponse(
    /** エラーメッセージ  */
    @Json(name = "error_message")
    val errorMessage: String,
    /** レスポンスコード  */
    @Json(name = "response_code")
    val responseCode: Int,
    /** ステータス  */
    @Json(name = "status")
    val status: String
)
