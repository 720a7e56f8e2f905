/*
 * Resign response with the same three fields as the password presave response: error message,
 * numeric response code and status.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class AccountResignResponse(
        /**
         * エラーメッセージ
         */
        @Json(name = "error_message")
        val errorMessage: String,
        /**
         * レスポンスコード
         */
        @Json(name = "response_code")
        val responseCode: Int,
        /**
         * ステータス
         */
        @Json(name = "status")
        val status: String
)
