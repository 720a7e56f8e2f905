/*
 * Request body carrying a noah_id and episode_id pair, written by Moshi under those snake_case
 * keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

public data class NoahOfferEpisodeViewedRequest(
  /**
   * noah_id
   */
  @Json(
   name = "noah_id"
  )
  public val noahId: Int,
  /**
   * episode_id
   */
  @Json(
   name = "episode_id"
  )
  public val episodeId: Int,
)
