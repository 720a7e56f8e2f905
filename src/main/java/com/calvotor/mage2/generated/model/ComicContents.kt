/*
 * Holds one chapter's text and its index, read from JSON by Moshi.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

public data class ComicContents(
  @Json(name = "chapter_text")
  public val chapterText: String,
  @Json(name = "index")
  public val index: Int
)
