package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * コメント投稿情報取得のレスポンス
 */
data class GetEpisodeCommentPostInfoResponse (
    /**
     * プロフィールへの遷移の有効化フラグ
     */
    @Json(name = "enable_transition_profile")
    val enableTransitionProfile: Int,
    /**
     * 投稿時の注意文言
     */
    @Json(name = "post_attention_message")
    val postAttentionMessage: EpisodeCommentPostAttention,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
    /**
     * コメントのニックネーム
     */
    @Json(name = "nickname")
    val nickname: String? = null,
    /**
     * プロフィールアイコン画像URL
     */
    @Json(name = "profile_icon_image_url")
    val profileIconImageUrl: String? = null
)
