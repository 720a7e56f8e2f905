/*
 * Carries email, password and reCAPTCHA token as a login body under snake_case JSON keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebUserLoginRequest(

    @Json(name = "email")
    val email: String,

    @Json(name = "password")
    val password: String,

    @Json(name = "recaptcha_token")
    val recaptchaToken: String,
)
