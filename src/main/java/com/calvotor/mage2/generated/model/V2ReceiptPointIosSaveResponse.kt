/*
 * Moshi reads the JSON keys error_message, response_code and status into these three non-null
 * fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class V2ReceiptPointIosSaveResponse(

    // エラーメッセージ
    @Json(name = "error_message") val errorMessage: String,

    // レスポンスコード
    @Json(name = "response_code") val responseCode: Int,

    // ステータス
    @Json(name = "status") val status: String,

)
