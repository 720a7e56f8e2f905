package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * コメント
 *
 * @property commentId コメントID
 * @property likes いいね！の数
 */
data class EpisodeCommentLikeInfo(
    @k_2(name = "comment_id")
    val commentId: Int,
    @k_2(name = "likes")
    val likes: Int
)
