package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * メールアドレス保存
 *
 */
data class PreSaveAccountResponse(

		@JsonName("error_message")
        val errorMessage: String,

		@JsonName("response_code")
        val responseCode: Int,

		@JsonName("status")
        val status: String
)
