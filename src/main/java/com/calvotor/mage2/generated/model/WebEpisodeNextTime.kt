/*
 * Describes an episode with its start time and thumbnail, plus optional links to the first and
 * latest episodes, decoded by Moshi.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * first_episode and latest_episode are the only nullable properties and default to null; every
 * other property is non-null with no default.
 */
data class WebEpisodeNextTime(

        @JsonName(name = "title_id") val titleId: Int,
        @JsonName(name = "episode_id") val episodeId: Int,
        @JsonName(name = "episode_name") val episodeName: String,
        @JsonName(name = "start_time") val startTime: String,
        @JsonName(name = "thumbnail_image_url") val thumbnailImageUrl: String,
        @JsonName(name = "first_episode") val firstEpisode: LinkedEpisode? = null,
        @JsonName(name = "latest_episode") val latestEpisode: LinkedEpisode? = null
)
