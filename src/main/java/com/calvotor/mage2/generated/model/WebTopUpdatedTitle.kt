/*
 * Holds one title entry that Moshi maps from snake_case JSON keys into Kotlin properties, covering
 * ids, name, category, update-cycle text and thumbnail URL.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Only latestFreeEpisodeId has a default, so it alone may be missing from the JSON and then stays
 * null.
 */
data class WebTopUpdatedTitle(

    @Json(name = "title_id")
    val titleId: Int,

    @Json(name = "title_name")
    val titleName: String,

    @Json(name = "first_episode_id")
    val firstEpisodeId: Int,

    @Json(name = "magazine_category")
    val magazineCategory: Int,

    @Json(name = "free_episode_update_cycle_text")
    val freeEpisodeUpdateCycleText: String,

    @Json(name = "thumbnail_rect_image_url")
    val thumbnailRectImageUrl: String,

    @Json(name = "latest_free_episode_id")
    val latestFreeEpisodeId: Int? = null,
)
