/*
 * Same keys as the cancel response, except pool_point takes the place of return_point beside
 * account_point.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class ComicReservationResponse(@JsonName(name = "account_point") val accountPoint: Int, @JsonName(name = "pool_point") val poolPoint: Int, @JsonName(name = "error_message") val errorMessage: String, @JsonName(name = "response_code") val responseCode: Int, @JsonName(name = "status") val status: String)
