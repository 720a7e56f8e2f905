package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * Serialized keys are snake_case; all three ints lack defaults and must be supplied.
 */
data class ComicReservationRequest(@JsonName("comic_id") val comicId: Int, @JsonName("check_point") val checkPoint: Int, @JsonName("point_back") val pointBack: Int)
