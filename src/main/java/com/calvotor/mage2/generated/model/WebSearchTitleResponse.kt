/*
 * A JSON array of WebSearchTitle objects sits beside the error_message, response_code and status
 * keys; its generated equals compares that array by reference.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebSearchTitleResponse(@Json(name = "search_title_list") val searchTitleList: Array<WebSearchTitle>,
		@Json(name = "error_message") val errorMessage: String,
		@Json(name = "response_code") val responseCode: Int,
		@Json(name = "status") val status: String)
