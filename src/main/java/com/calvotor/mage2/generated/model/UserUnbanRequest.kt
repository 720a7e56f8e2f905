/*
 * Request body pairing a token with original_uuid for the unban call.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonField

data class UserUnbanRequest(
  @JsonField(name = "token")
  val token: String,

  @JsonField(name = "original_uuid")
  val originalUuid: String,
)
