package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * エピソードのコメント
 *
 * @property commentId コメントID
 * @property comment コメント
 * @property accountCommunityId アカウントコミュニティID
 * @property created 作成日
 * @property likes いいね！の数
 * @property isLike いいね！済みかどうか
 * @property isSelf 自身の投稿かどうか
 * @property nickname ニックネーム
 * @property profileIconImageUrl プロフィールアイコン画像URL
 */
data class EpisodeComment(
    @Json(name = "comment_id")
    val commentId: Int,
    @Json(name = "comment")
    val comment: String,
    @Json(name = "account_community_id")
    val accountCommunityId: String,
    @Json(name = "created")
    val created: String,
    @Json(name = "likes")
    val likes: Int,
    @Json(name = "is_like")
    val isLike: Int,
    @Json(name = "is_self")
    val isSelf: Int,
    @Json(name = "nickname")
    val nickname: String? = null,
    @Json(name = "profile_icon_image_url")
    val profileIconImageUrl: String? = null
)
