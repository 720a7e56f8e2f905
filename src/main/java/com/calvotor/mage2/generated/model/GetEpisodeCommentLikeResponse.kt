package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * コメントいいね状態取得のレスポンス
 */
data class GetEpisodeCommentLikeResponse (
    @Json(name = "comment_id")
    val commentId: Int,
    /**
     * いいね状態
     */
    @Json(name = "like_status")
    val likeStatus: Int,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
