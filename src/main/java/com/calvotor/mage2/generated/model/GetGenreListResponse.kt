package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * equals and hashCode use genreList's reference, not its contents.
 */
data class GetGenreListResponse(
    @k_2(name = "genre_list")
    val genreList: Array<Genre>,
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String,
)
