/*
 * Moshi model for one book in a media-home section; MediahomeContinueReading and MediahomeDiscover
 * hold arrays of it.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * id is a String here, unlike the Int id of the sections that list it.
 */
data class MediahomeBookItem(
    @Json(name = "id")
    val id: String,

    @Json(name = "name")
    val name: String,

    @Json(name = "author")
    val author: String,

    /** 画像 */
    @Json(name = "book_cover_url")
    val bookCoverUrl: String,

    @Json(name = "book_type")
    val bookType: Int
)
