/*
 * Moshi maps a page's image_url and index JSON keys onto these properties.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ComicPage(
    @Json(name = "image_url")
    val imageUrl: String,
    @Json(name = "index")
    val index: Int,
)
