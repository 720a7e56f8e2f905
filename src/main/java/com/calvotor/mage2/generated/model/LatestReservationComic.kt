/*
 * Holds title_id, comic_id and reservation_start_date as mapped by Moshi; the reservation start
 * date stays an unparsed string.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as ApiField

public data class LatestReservationComic(
  @ApiField(name = "title_id") public val titleId: Int,
  @ApiField(name = "comic_id") public val comicId: Int,
  @ApiField(name = "reservation_start_date") public val reservationStartDate: String,
)
