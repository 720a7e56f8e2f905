package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * Each list element is a ComicReservation, whose magazineCategory defaults to null.
 */
data class ComicReservationListResponse(@JsonName("comic_reservation_list") val comicReservationList: Array<ComicReservation>, @JsonName("error_message") val errorMessage: String, @JsonName("response_code") val responseCode: Int, @JsonName("status") val status: String)
