/*
 * Request body pairing a required email with a required reCAPTCHA token.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as SerializedName

data class WebPreSaveAccountRequest(
    @SerializedName(name = "email")
    val email: String,
    @SerializedName(name = "recaptcha_token")
    val recaptchaToken: String
)
