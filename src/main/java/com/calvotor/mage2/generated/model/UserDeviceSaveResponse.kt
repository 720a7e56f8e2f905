/*
 * Holds the Moshi-mapped reply to a device save: an error message, a numeric response code and a
 * status string.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class UserDeviceSaveResponse(
    // エラーメッセージ
    @Json(name = "error_message")
    val errorMessage: String,
    // レスポンスコード
    @Json(name = "response_code")
    val responseCode: Int,
    // ステータス
    @Json(name = "status")
    val status: String
)
