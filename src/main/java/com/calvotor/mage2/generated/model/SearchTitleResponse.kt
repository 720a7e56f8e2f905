/*
 * Carries a title-search reply; @Json binds each snake_case JSON key to a non-null property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Because both lists are arrays, the generated equals and hashCode compare them by identity rather
 * than contents.
 */
data class SearchTitleResponse(
        @Json(name = "title_id_list")
        val titleIdList: Array<Int>,
        @Json(name = "title_list")
        val titleList: Array<Title>,
        @Json(name = "error_message")
        val errorMessage: String,
        @Json(name = "response_code")
        val responseCode: Int,
        @Json(name = "status")
        val status: String
)
