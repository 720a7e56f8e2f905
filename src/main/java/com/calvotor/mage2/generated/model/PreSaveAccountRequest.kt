package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * メールアドレス保存
 *
 */
data class PreSaveAccountRequest(

		@JsonName(name = "email")
        val email: String,

		@JsonName(name = "password")
        val password: String
)
