package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Every property is non-nullable with no default, so construction needs all five values.
 */
data class GetMoreSupportInfoResponse(

    @k_2(name = "paid_point")
    val paidPoint: Int,

    @k_2(name = "support_message")
    val supportMessage: SupportMessage,

    @k_2(name = "error_message")
    val errorMessage: String,

    @k_2(name = "response_code")
    val responseCode: Int,

    @k_2(name = "status")
    val status: String
)
