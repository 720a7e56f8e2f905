package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Both fields are required; neither has a default value.
 */
public data class ComicContents(
  @k_2(name = "chapter_text")
  public val chapterText: String,
  @k_2(name = "index")
  public val index: Int
)
