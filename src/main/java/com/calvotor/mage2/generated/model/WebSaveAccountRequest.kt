package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Generated toString prints every property, so password appears verbatim in it.
 */
data class WebSaveAccountRequest(@k_2(name = "password") val password: String,
		@k_2(name = "token") val token: String)
