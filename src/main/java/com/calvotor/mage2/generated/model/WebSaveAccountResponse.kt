package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * copy() can replace status alone while message and code carry over.
 */
data class WebSaveAccountResponse(@k_2(name = "error_message") val errorMessage: String,
		@k_2(name = "response_code") val responseCode: Int,
		@k_2(name = "status") val status: String)
