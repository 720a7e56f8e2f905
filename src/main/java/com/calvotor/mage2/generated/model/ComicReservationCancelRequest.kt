/*
 * Holds only comic_id, which Moshi's Json annotation maps to the comicId property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class ComicReservationCancelRequest(@JsonName(name = "comic_id") val comicId: Int)
