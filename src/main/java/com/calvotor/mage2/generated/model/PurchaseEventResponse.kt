package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Every field is required here, unlike the optional paidPoint in the request.
 */
data class PurchaseEventResponse(

    @k_2(name = "error_message")
    val errorMessage: String,

    @k_2(name = "response_code")
    val responseCode: Int,

    @k_2(name = "status")
    val status: String
)
