/*
 * Reply body of error text, numeric response code and status, each read by Moshi from its
 * snake_case key.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonField

data class UserNoahIdSaveResponse(
  @JsonField(name = "error_message")
  val errorMessage: String,

  @JsonField(name = "response_code")
  val responseCode: Int,

  @JsonField(name = "status")
  val status: String,
)
