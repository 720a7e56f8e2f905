/*
 * Carries one title's display texts, image URLs, episode ids and magazine category as read from
 * snake_case JSON. The first eleven properties are required; the last three are nullable and
 * default to null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * The generated equals and hashCode compare the two Array properties by reference, so titles
 * holding equal ids in separate arrays are unequal.
 */
data class WebTitle(
    @JsonName(name = "author_text") val authorText: String,
    @JsonName(name = "banner_image_url") val bannerImageUrl: String,
    @JsonName(name = "episode_id_list") val episodeIdList: Array<Int>,
    @JsonName(name = "free_episode_count") val freeEpisodeCount: Int,
    @JsonName(name = "free_episode_update_cycle_text") val freeEpisodeUpdateCycleText: String,
    @JsonName(name = "introduction_text") val introductionText: String,
    @JsonName(name = "magazine_category") val magazineCategory: Int,
    @JsonName(name = "new_episode_update_cycle_text") val newEpisodeUpdateCycleText: String,
    @JsonName(name = "thumbnail_rect_image_url") val thumbnailRectImageUrl: String,
    @JsonName(name = "title_id") val titleId: Int,
    @JsonName(name = "title_name") val titleName: String,
    @JsonName(name = "genre_id_list") val genreIdList: Array<Int>? = null,
    @JsonName(name = "next_updated_text") val nextUpdatedText: String? = null,
    @JsonName(name = "total_episode_count") val totalEpisodeCount: Int? = null
)
