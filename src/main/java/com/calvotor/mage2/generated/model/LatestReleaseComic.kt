/*
 * Holds title_id, comic_id and release_date as mapped by Moshi; the release date stays an unparsed
 * string.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as ApiField

public data class LatestReleaseComic(
  @ApiField(name = "title_id") public val titleId: Int,
  @ApiField(name = "comic_id") public val comicId: Int,
  @ApiField(name = "release_date") public val releaseDate: String,
)
