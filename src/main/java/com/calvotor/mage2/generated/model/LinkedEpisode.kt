/*
 * Pairs a title id with an episode id, read from the snake_case JSON keys through Moshi.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as ApiField

public data class LinkedEpisode(
  @ApiField(name = "title_id") public val titleId: Int,
  @ApiField(name = "episode_id") public val episodeId: Int,
)
