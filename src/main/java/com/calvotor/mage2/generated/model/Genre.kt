package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * An object representing a genre
 *
 * @param genreId Genre ID
 * @param genreName Genre name
 */
data class Genre(
    @Json(name = "genre_id")
    val genreId: Int,
    @Json(name = "genre_name")
    val genreName: String
)
