package com.calvotor.mage2.generated.model

import B7.k_2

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
    @k_2(name = "comment_id")
    val commentId: Int,
    @k_2(name = "comment")
    val comment: String,
    @k_2(name = "account_community_id")
    val accountCommunityId: String,
    @k_2(name = "created")
    val created: String,
    @k_2(name = "likes")
    val likes: Int,
    @k_2(name = "is_like")
    val isLike: Int,
    @k_2(name = "is_self")
    val isSelf: Int,
    @k_2(name = "nickname")
    val nickname: String? = null,
    @k_2(name = "profile_icon_image_url")
    val profileIconImageUrl: String? = null
)
