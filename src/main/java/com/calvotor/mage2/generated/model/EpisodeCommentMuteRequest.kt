package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * ミュートリクエスト
 *
 *
 * @property commentId コメントID
 */
data class EpisodeCommentMuteRequest(
    @k_2(name = "comment_id")
    val commentId: Int
)
