/*
 * Holds a decoded reply that pairs an array of WebSearchTitle entries with the error message,
 * response code and status, each read from its snake_case JSON key.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class GetWebRecommendTitleListResponse(
    @JsonName(name = "title_list")
    val titleList: Array<WebSearchTitle>,
    @JsonName(name = "error_message")
    val errorMessage: String,
    @JsonName(name = "response_code")
    val responseCode: Int,
    @JsonName(name = "status")
    val status: String
)
