/*
 * Episode record decoded by Moshi from snake_case JSON keys, carrying its title and thumbnail data
 * alongside it.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * isAvailable is read as an Int, not a Boolean, and magazineCategory alone is optional, defaulting
 * to null.
 */
data class BonusEpisode(
    @Json(name = "id") val id: Int,
    @Json(name = "index") val index: Int,
    @Json(name = "is_available") val isAvailable: Int,
    @Json(name = "point") val point: Int,
    @Json(name = "title_id") val titleId: Int,
    @Json(name = "title_name") val titleName: String,
    @Json(name = "episode_name") val episodeName: String,
    @Json(name = "episode_thumbnail_image_url") val episodeThumbnailImageUrl: String,
    @Json(name = "magazine_category") val magazineCategory: Int? = null,
)
