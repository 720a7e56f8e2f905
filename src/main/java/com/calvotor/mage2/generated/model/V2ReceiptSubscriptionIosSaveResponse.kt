/*
 * Moshi maps error_message, response_code and status onto three non-null fields, the same shape as
 * other save responses.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class V2ReceiptSubscriptionIosSaveResponse(

    // エラーメッセージ
    @Json(name = "error_message") val errorMessage: String,

    // レスポンスコード
    @Json(name = "response_code") val responseCode: Int,

    // ステータス
    @Json(name = "status") val status: String,

)
