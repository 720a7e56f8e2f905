/*
 * Describes one episode as Moshi decodes it from JSON, each property bound to its snake_case key
 * through JsonName.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * Fields such as is_page_visible and single_sale_enabled are typed Int, so the JSON must hold
 * numbers there, since Moshi rejects a JSON boolean for an Int; start_time stays an unparsed
 * String.
 */
data class WebEpisodeDetail(
        // 作品ID
        @JsonName(name = "title_id") val titleId: Int,
        @JsonName(name = "episode_id") val episodeId: Int,
        // タイトル
        @JsonName(name = "episode_name") val episodeName: String,
        @JsonName(name = "start_time") val startTime: String,
        @JsonName(name = "thumbnail_image_url") val thumbnailImageUrl: String,
        @JsonName(name = "point") val point: Int,
        @JsonName(name = "is_page_visible") val isPageVisible: Int,
        @JsonName(name = "ticket_rental_enabled") val ticketRentalEnabled: Int,
        @JsonName(name = "enable_episode_comment") val enableEpisodeComment: Int,
        @JsonName(name = "single_sale_enabled") val singleSaleEnabled: Int,
        @JsonName(name = "is_available_by_subscribe") val isAvailableBySubscribe: Int
)
