/*
 * Maps a search response whose error message, response code and status are required, while the
 * title ID list may be absent.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The generated equals and hashCode compare allTitleIdList by array reference, not by its
 * contents.
 */
data class SearchAllTitleResponse(
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
    @Json(name = "all_title_id_list") val allTitleIdList: Array<AllTitleIdList>? = null
)
