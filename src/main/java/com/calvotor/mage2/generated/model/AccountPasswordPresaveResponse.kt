/*
 * Password presave response holding an error message, a numeric response code and a status string,
 * each mapped from a snake_case JSON key.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class AccountPasswordPresaveResponse(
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
