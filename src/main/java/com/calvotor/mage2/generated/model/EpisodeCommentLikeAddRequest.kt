package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * コメントリクエスト
 *
 *
 * @property commentId コメントID
 */
data class EpisodeCommentLikeAddRequest(
    @Json(name = "comment_id")
    val commentId: Int
)
