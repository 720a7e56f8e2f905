/*
 * Has the same three required fields as TitleViewedDeleteAllResponse: error message, response code
 * and status, read from snake_case keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class TitleViewedDeleteResponse(
    @JsonName(name = "error_message")
    val errorMessage: String,
    @JsonName(name = "response_code")
    val responseCode: Int,
    @JsonName(name = "status")
    val status: String
)
