/*
 * Holds a decoded keyword list response, whose tag_list key becomes an array of TitleTag next to
 * status, response code and error message.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class GetKeywordListResponse (

    @JsonName(name = "tag_list")
    val tagList: Array<TitleTag>,

    @JsonName(name = "error_message")
    val errorMessage: String,

    @JsonName(name = "response_code")
    val responseCode: Int,

    @JsonName(name = "status")
    val status: String
)
