package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * Request body holding only the comic id, sent under key "comic_id".
 */
data class ComicReservationCancelRequest(@JsonName("comic_id") val comicId: Int)
