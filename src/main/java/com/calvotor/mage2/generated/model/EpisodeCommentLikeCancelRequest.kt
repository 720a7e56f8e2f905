package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * コメントリクエスト
 *
 *
 * @property commentId コメントID
 */
data class EpisodeCommentLikeCancelRequest(
    @k_2(name = "comment_id")
    val commentId: Int
)
