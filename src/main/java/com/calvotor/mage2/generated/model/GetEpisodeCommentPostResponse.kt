/*
 * Models the JSON reply to posting an episode comment, with Moshi mapping each snake_case key onto
 * a property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class GetEpisodeCommentPostResponse(
    @JsonName(name = "comment_id") val commentId: Int,
    @JsonName(name = "error_message") val errorMessage: String,
    @JsonName(name = "response_code") val responseCode: Int,
    @JsonName(name = "status") val status: String,
)
