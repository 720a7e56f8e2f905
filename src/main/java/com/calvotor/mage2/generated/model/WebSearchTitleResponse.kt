package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * The list is an Array, so generated equals and hashCode use identity, not contents.
 */
data class WebSearchTitleResponse(@k_2(name = "search_title_list") val searchTitleList: Array<WebSearchTitle>,
		@k_2(name = "error_message") val errorMessage: String,
		@k_2(name = "response_code") val responseCode: Int,
		@k_2(name = "status") val status: String)
