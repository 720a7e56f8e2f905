package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * isAvailable is an Int, not a Boolean. Only magazineCategory is optional and defaults to null.
 */
data class BonusEpisode(
    @k_2(name = "id") val id: Int,
    @k_2(name = "index") val index: Int,
    @k_2(name = "is_available") val isAvailable: Int,
    @k_2(name = "point") val point: Int,
    @k_2(name = "title_id") val titleId: Int,
    @k_2(name = "title_name") val titleName: String,
    @k_2(name = "episode_name") val episodeName: String,
    @k_2(name = "episode_thumbnail_image_url") val episodeThumbnailImageUrl: String,
    @k_2(name = "magazine_category") val magazineCategory: Int? = null,
)
