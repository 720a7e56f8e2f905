/*
 * Same error_message, response_code and status keys as the other responses, plus account_point and
 * return_point; all five are non-null with no defaults.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class ComicReservationCancelResponse(@JsonName(name = "account_point") val accountPoint: Int, @JsonName(name = "return_point") val returnPoint: Int, @JsonName(name = "error_message") val errorMessage: String, @JsonName(name = "response_code") val responseCode: Int, @JsonName(name = "status") val status: String)
