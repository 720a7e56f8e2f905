package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * メールアドレス保存
 *
 */
data class PreSaveAccountResponse(

		@JsonName(name = "error_message")
        val errorMessage: String,

		@JsonName(name = "response_code")
        val responseCode: Int,

		@JsonName(name = "status")
        val status: String
)
