/*
 * Moshi-mapped request body pairing an episode id with comment text.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class EpisodeCommentPostRequest(
    @Json(name = "episode_id")
    val episodeId: Int,
    @Json(name = "comment")
    val comment: String
)
