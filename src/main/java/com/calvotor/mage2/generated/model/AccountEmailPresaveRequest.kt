/*
 * Moshi maps these two non-null fields to a JSON object keyed new_email and password.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class AccountEmailPresaveRequest(
    /** 新しいメールアドレス  */
    @Json(name = "new_email")
    val newEmail: String,
    /** パスワード  */
    @Json(name = "password")
    val password: String
)
