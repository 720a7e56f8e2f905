package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * コメント
 *
 * @property commentId コメントID
 * @property likes いいね！の数
 */
data class EpisodeCommentLikeInfo(
    @Json(name = "comment_id")
    val commentId: Int,
    @Json(name = "likes")
    val likes: Int
)
