/*
 * Reply to the unban call, with error text, numeric response code and status, each mapped by
 * Moshi.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonField

data class UserUnbanResponse(
  @JsonField(name = "error_message")
  val errorMessage: String,

  @JsonField(name = "response_code")
  val responseCode: Int,

  @JsonField(name = "status")
  val status: String,
)
