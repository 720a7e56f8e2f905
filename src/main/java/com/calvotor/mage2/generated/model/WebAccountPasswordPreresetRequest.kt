/*
 * Carries an email, a new password and a recaptcha token, which Moshi writes under snake_case
 * keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebAccountPasswordPreresetRequest(
    @Json(name = "email") val email: String,
    @Json(name = "new_password") val newPassword: String,
    @Json(name = "recaptcha_token") val recaptchaToken: String
)
