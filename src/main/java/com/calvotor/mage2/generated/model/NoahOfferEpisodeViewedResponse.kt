/*
 * Result with only the status string, numeric response code and error message, all non-null
 * properties mapped by Moshi from snake_case keys, with no further payload.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

public data class NoahOfferEpisodeViewedResponse(
  /**
   * error_message
   */
  @Json(
   name = "error_message"
  )
  public val errorMessage: String,
  /**
   * response_code
   */
  @Json(
   name = "response_code"
  )
  public val responseCode: Int,
  /**
   * status
   */
  @Json(
   name = "status"
  )
  public val status: String,
)
