/*
 * Moshi reads or writes this as a JSON object with password and token keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebSaveAccountRequest(@Json(name = "password") val password: String,
		@Json(name = "token") val token: String)
