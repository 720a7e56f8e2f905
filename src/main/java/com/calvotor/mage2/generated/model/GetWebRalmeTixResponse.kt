/*
 * Holds a decoded response with arrays of WebRalmeTix and WebWeekday items, plus error message,
 * response code and status; the Json annotations give the snake_case key names.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class GetWebRalmeTixResponse(
    @JsonName(name = "title_list")
    val titleList: Array<WebRalmeTix>,
    @JsonName(name = "weekly_list")
    val weeklyList: Array<WebWeekday>,

    @JsonName(name = "error_message")
    val errorMessage: String,
    @JsonName(name = "response_code")
    val responseCode: Int,
    @JsonName(name = "status")
    val status: String,
)
