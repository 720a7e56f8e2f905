/*
 * Result with only status, response_code and error_message, all three non-null and mapped by
 * Moshi, with no extra payload.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

public data class NoticePrivilegeResponse(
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
