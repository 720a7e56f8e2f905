/*
 * Holds one title entry decoded by Moshi, whose @Json annotations map each snake_case JSON key
 * onto a camelCase property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Every field except episodeFreeUpdated is required and non-null; episodeFreeUpdated is the only
 * nullable field and defaults to null.
 */
data class WebRalmeTix(
    @Json(name = "author_list")
    val authorList: Array<String>,
    @Json(name = "first_episode_id")
    val firstEpisodeId: Int,
    @Json(name = "magazine_category")
    val magazineCategory: Int,
    @Json(name = "short_introduction_text")
    val shortIntroductionText: String,
    @Json(name = "thumbnail_rect_image_url")
    val thumbnailRectImageUrl: String,
    @Json(name = "title_id")
    val titleId: Int,
    @Json(name = "title_name")
    val titleName: String,
    @Json(name = "episode_free_updated")
    val episodeFreeUpdated: String? = null,
)
