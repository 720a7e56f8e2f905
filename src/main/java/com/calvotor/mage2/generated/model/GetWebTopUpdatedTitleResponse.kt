/*
 * Holds a decoded list of updated titles alongside the shared error message, response code and
 * status fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The title list defaults to null when the key is absent.
 */
data class GetWebTopUpdatedTitleResponse(
  @Json(name = "error_message")
  val errorMessage: String,
  @Json(name = "response_code")
  val responseCode: Int,
  @Json(name = "status")
  val status: String,
  @Json(name = "title_list")
  val titleList: Array<WebTopUpdatedTitle>? = null,
)
