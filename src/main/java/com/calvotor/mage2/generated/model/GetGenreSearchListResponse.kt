/*
 * Holds a decoded genre search list response, with Moshi mapping each snake_case JSON key onto its
 * camelCase property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class GetGenreSearchListResponse (

    @JsonName(name = "genre_list")
    val genreList: Array<GenreSearch>,

    @JsonName(name = "error_message")
    val errorMessage: String,

    @JsonName(name = "response_code")
    val responseCode: Int,

    @JsonName(name = "status")
    val status: String
)
