package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * エピソードのコメント履歴
 *
 * @property commentId コメントID
 * @property comment コメント
 * @property created 作成日
 * @property likes いいね！の数
 * @property titleId 作品ID
 * @property titleName 作品名
 * @property episodeId エピソードID
 * @property episodeName エピソード名
 */
data class EpisodeCommentHistory(
    @k_2(name = "comment_id")
    val commentId: Int,
    @k_2(name = "comment")
    val comment: String,
    @k_2(name = "created")
    val created: String,
    @k_2(name = "likes")
    val likes: Int,
    @k_2(name = "title_id")
    val titleId: Int,
    @k_2(name = "title_name")
    val titleName: String,
    @k_2(name = "episode_id")
    val episodeId: Int,
    @k_2(name = "episode_name")
    val episodeName: String
)
