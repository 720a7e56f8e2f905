package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Equality covers all six fields, so a matching titleId alone isn't equal.
 */
data class WebSearchTitle(@k_2(name = "author_text") val authorText: String,
		@k_2(name = "banner_image_url") val bannerImageUrl: String,
		@k_2(name = "first_episode_id") val firstEpisodeId: Int,
		@k_2(name = "title_id") val titleId: Int,
		@k_2(name = "title_name") val titleName: String,
		@k_2(name = "latest_episode_id") val latestEpisodeId: Int)
