/*
 * Moshi maps one search entry's snake_case JSON keys onto these properties; title_id,
 * first_episode_id and latest_episode_id must be integers.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebSearchTitle(@Json(name = "author_text") val authorText: String,
		@Json(name = "banner_image_url") val bannerImageUrl: String,
		@Json(name = "first_episode_id") val firstEpisodeId: Int,
		@Json(name = "title_id") val titleId: Int,
		@Json(name = "title_name") val titleName: String,
		@Json(name = "latest_episode_id") val latestEpisodeId: Int)
