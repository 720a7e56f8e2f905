package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Only text1 and text2 may be omitted; both then stay null.
 */
data class Grid(
  @k_2(name = "id")
  val id: Int,
  @k_2(name = "image_url")
  val imageUrl: String,
  @k_2(name = "target_title_id")
  val targetTitleId: Int,
  @k_2(name = "url_scheme")
  val urlScheme: String,
  @k_2(name = "text1")
  val text1: String? = null,
  @k_2(name = "text2")
  val text2: String? = null,
)
