package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Same fields as the other account responses, yet a distinct, non-interchangeable type.
 */
data class WebSaveAccountEmailResponse(@k_2(name = "error_message") val errorMessage: String,
		@k_2(name = "response_code") val responseCode: Int,
		@k_2(name = "status") val status: String)
