package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * コメントのいいね通知状態取得のレスポンス
 */
data class GetEpisodeCommentLikeNoticeResponse (
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
    /**
     * 最新のいいね時間
     */
    @Json(name = "latest_like_time")
    val latestLikeTime: String? = null
)
