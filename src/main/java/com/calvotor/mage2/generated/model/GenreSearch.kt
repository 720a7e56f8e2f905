package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Search result for genres
 *
 * @param genreId Genre ID
 * @param genreName Genre name
 * @param imageUrl Image URL for the genre
 */
data class GenreSearch(
    @Json(name = "genre_id")
    val genreId: Int,
    @Json(name = "genre_name")
    val genreName: String,
    @Json(name = "image_url")
    val imageUrl: String? = null
)
