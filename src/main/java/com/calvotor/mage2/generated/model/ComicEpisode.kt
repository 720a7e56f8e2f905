/*
 * Moshi maps the episode_id and published_order JSON keys onto these two integers.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ComicEpisode(
    @Json(name = "episode_id")
    val episodeId: Int,
    @Json(name = "published_order")
    val publishedOrder: Int,
)
