package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Generated equals compares message, code and status together, never one alone.
 */
data class WebSaveAccountPasswordResponse(@k_2(name = "error_message") val errorMessage: String,
		@k_2(name = "response_code") val responseCode: Int,
		@k_2(name = "status") val status: String)
