package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * コメント一覧取得のレスポンス
 */
data class GetEpisodeCommentListResponse (
    /**
     * コメント一覧
     */
    @Json(name = "comment_list")
    val commentList: Array<EpisodeComment>,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
