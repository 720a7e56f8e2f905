package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * メールアドレス保存
 *
 */
data class PreSaveAccountRequest(

		@JsonName("email")
        val email: String,

		@JsonName("password")
        val password: String
)
