package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Googleのポイント決済のレスポンス
 *
 * @param processedTransactionId 決済トランザクション
 * @param errorMessage エラーメッセージ
 * @param responseCode レスポンスコード
 * @param status ステータス
 */
data class ReceiptPointAndroidSaveResponse(
    @k_2(name = "processed_transaction_id")
    val processedTransactionId: String,
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String
)
