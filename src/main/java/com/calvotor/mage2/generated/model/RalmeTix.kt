/*
 * Holds one record decoded by Moshi from JSON, with each Kotlin property bound to its snake_case
 * JSON key through @Json.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Seven properties are non-null and have no default, while the free and paid episode update
 * strings and the feature image URL are nullable and default to null.
 */
data class RalmeTix(
    @Json(name = "favorite_display") val favoriteDisplay: Int,

    @Json(name = "favorite_score") val favoriteScore: Int,

    @Json(name = "magazine_category") val magazineCategory: Int,

    @Json(name = "publish_category") val publishCategory: Int,

    @Json(name = "thumbnail_rect_image_url") val thumbnailRectImageUrl: String,

    @Json(name = "title_id") val titleId: Int,

    @Json(name = "title_name") val titleName: String,

    @Json(name = "episode_free_updated") val episodeFreeUpdated: String? = null,

    @Json(name = "episode_paid_updated") val episodePaidUpdated: String? = null,

    @Json(name = "feature_image_url") val featureImageUrl: String? = null,

    )
