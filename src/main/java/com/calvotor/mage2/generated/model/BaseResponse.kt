package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * All three fields are required and non-null; none has a default.
 */
data class BaseResponse(
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String,
)
