/*
 * Describes one grid entry that links an image to a target title id and a URL scheme.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Both text fields are optional and default to null.
 */
data class Grid(
  @Json(name = "id")
  val id: Int,
  @Json(name = "image_url")
  val imageUrl: String,
  @Json(name = "target_title_id")
  val targetTitleId: Int,
  @Json(name = "url_scheme")
  val urlScheme: String,
  @Json(name = "text1")
  val text1: String? = null,
  @Json(name = "text2")
  val text2: String? = null,
)
