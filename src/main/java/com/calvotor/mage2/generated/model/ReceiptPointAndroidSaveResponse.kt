package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Googleのポイント決済のレスポンス
 *
 * @param processedTransactionId 決済トランザクション
 * @param errorMessage エラーメッセージ
 * @param responseCode レスポンスコード
 * @param status ステータス
 */
data class ReceiptPointAndroidSaveResponse(
    @Json(name = "processed_transaction_id")
    val processedTransactionId: String,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
