/*
 * Moshi request body naming, by comment_id, the comment being reported.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class EpisodeCommentReportRequest(
    @Json(name = "comment_id")
    val commentId: Int
)
