/*
 * Wraps an Array of ComicReservation entries with the error_message, response_code and status keys
 * the other responses share.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class ComicReservationListResponse(@JsonName(name = "comic_reservation_list") val comicReservationList: Array<ComicReservation>, @JsonName(name = "error_message") val errorMessage: String, @JsonName(name = "response_code") val responseCode: Int, @JsonName(name = "status") val status: String)
