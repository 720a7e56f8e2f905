/*
 * One page image of an episode: its URL and its index.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class EpisodePage(
    @Json(name = "image_url")
    val imageUrl: String,
    @Json(name = "index")
    val index: Int
)
