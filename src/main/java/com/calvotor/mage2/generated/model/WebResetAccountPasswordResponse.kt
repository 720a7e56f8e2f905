/*
 * Moshi maps the error_message, response_code and status keys of a JSON reply onto these
 * properties.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebResetAccountPasswordResponse(@Json(name = "error_message") val errorMessage: String,
		@Json(name = "response_code") val responseCode: Int,
		@Json(name = "status") val status: String)
