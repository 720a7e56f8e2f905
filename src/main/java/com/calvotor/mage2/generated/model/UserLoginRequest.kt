package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * ログインリクエスト
 */
data class UserLoginRequest(
    @Json(name = "email")
    val email: String,
    @Json(name = "password")
    val password: String
)
