package com.calvotor.mage2.generated.model

import json.JsonName

data class ComicReservationResponse(@JsonName("account_point") val accountPoint: Int, @JsonName("pool_point") val poolPoint: Int, @JsonName("error_message") val errorMessage: String, @JsonName("response_code") val responseCode: Int, @JsonName("status") val status: String)
