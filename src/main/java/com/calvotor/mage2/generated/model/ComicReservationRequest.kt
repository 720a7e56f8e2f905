/*
 * Pairs comic_id with the integers check_point and point_back, each mapped by Moshi to camelCase.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class ComicReservationRequest(@JsonName(name = "comic_id") val comicId: Int, @JsonName(name = "check_point") val checkPoint: Int, @JsonName(name = "point_back") val pointBack: Int)
