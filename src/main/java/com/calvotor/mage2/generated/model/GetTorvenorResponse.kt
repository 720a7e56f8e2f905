/*
 * Holds a decoded torvenor_list response as an array of Torvenor plus the status, response code
 * and error message fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class GetTorvenorResponse (

    @JsonName(name = "torvenor_list")
    val torvenorList: Array<Torvenor>,

    @JsonName(name = "error_message")
    val errorMessage: String,

    @JsonName(name = "response_code")
    val responseCode: Int,

    @JsonName(name = "status")
    val status: String
)
