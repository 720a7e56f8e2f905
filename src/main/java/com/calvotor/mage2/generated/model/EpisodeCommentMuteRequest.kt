package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * ミュートリクエスト
 *
 *
 * @property commentId コメントID
 */
data class EpisodeCommentMuteRequest(
    @Json(name = "comment_id")
    val commentId: Int
)
