package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * The last three properties are nullable and default to null, so they may be left out; the other
 * seven have no default and must always be given.
 */
data class RalmeTix(
    @k_2(name = "favorite_display") val favoriteDisplay: Int,

    @k_2(name = "favorite_score") val favoriteScore: Int,

    @k_2(name = "magazine_category") val magazineCategory: Int,

    @k_2(name = "publish_category") val publishCategory: Int,

    @k_2(name = "thumbnail_rect_image_url") val thumbnailRectImageUrl: String,

    @k_2(name = "title_id") val titleId: Int,

    @k_2(name = "title_name") val titleName: String,

    @k_2(name = "episode_free_updated") val episodeFreeUpdated: String? = null,

    @k_2(name = "episode_paid_updated") val episodePaidUpdated: String? = null,

    @k_2(name = "feature_image_url") val featureImageUrl: String? = null,

    )
