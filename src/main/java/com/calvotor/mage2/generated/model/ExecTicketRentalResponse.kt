package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * チケットレンタル実行レスポンス
 *
 * @property errorMessage エラーメッセージを格納
 * @property responseCode レスポンスコードを格納
 * @property status レスポンスステータスを格納
 */
data class ExecTicketRentalResponse(
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
