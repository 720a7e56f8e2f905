/*
 * Carries one episode's title and episode IDs, display names and banner image URL, each mapped by
 * Moshi from a snake_case JSON key.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as SerializedName

data class WebMagazineEpisode(
    @SerializedName(name = "title_id")
    val titleId: Int,
    @SerializedName(name = "episode_id")
    val episodeId: Int,
    @SerializedName(name = "title_name")
    val titleName: String,
    @SerializedName(name = "episode_name")
    val episodeName: String,
    @SerializedName(name = "banner_image_url")
    val bannerImageUrl: String
)
