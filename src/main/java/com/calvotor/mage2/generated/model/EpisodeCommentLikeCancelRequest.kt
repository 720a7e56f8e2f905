package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * コメントリクエスト
 *
 *
 * @property commentId コメントID
 */
data class EpisodeCommentLikeCancelRequest(
    @Json(name = "comment_id")
    val commentId: Int
)
