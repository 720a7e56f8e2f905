/*
 * Maps a title-list reply from JSON via Moshi; every field, including the title list, has no
 * default.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetTitleListResponse(
  @Json(name = "title_list") val titleList: Array<Title>,
  @Json(name = "error_message") val errorMessage: String,
  @Json(name = "response_code") val responseCode: Int,
  @Json(name = "status") val status: String)
