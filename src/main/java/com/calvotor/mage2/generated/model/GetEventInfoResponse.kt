package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Only flow, url and notice may be left out; each defaults to null.
 */
data class GetEventInfoResponse(
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String,
    @k_2(name = "flow")
    val flow: Int? = null,
    @k_2(name = "url")
    val url: String? = null,
    @k_2(name = "notice")
    val notice: String? = null,
)
