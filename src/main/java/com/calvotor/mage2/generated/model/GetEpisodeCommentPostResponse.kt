package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * Fields bind to the snake_case JSON keys named in JsonName, not to the property names.
 */
data class GetEpisodeCommentPostResponse(
    @JsonName("comment_id") val commentId: Int,
    @JsonName("error_message") val errorMessage: String,
    @JsonName("response_code") val responseCode: Int,
    @JsonName("status") val status: String,
)
