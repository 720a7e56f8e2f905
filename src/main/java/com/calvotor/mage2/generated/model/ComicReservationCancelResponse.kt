package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * Every field is non-null with no default, so construction needs all five.
 */
data class ComicReservationCancelResponse(@JsonName("account_point") val accountPoint: Int, @JsonName("return_point") val returnPoint: Int, @JsonName("error_message") val errorMessage: String, @JsonName("response_code") val responseCode: Int, @JsonName("status") val status: String)
