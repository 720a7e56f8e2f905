/*
 * Moshi maps these two non-null fields to a JSON object keyed email and new_password.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class AccountPasswordPreresetRequest(
    /** メールアドレス  */
    @Json(name = "email")
    val email: String,
    /** 新しいパスワード  */
    @Json(name = "new_password")
    val newPassword: String
)
