package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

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
    @Json(name = "comment_id")
    val commentId: Int,
    @Json(name = "comment")
    val comment: String,
    @Json(name = "created")
    val created: String,
    @Json(name = "likes")
    val likes: Int,
    @Json(name = "title_id")
    val titleId: Int,
    @Json(name = "title_name")
    val titleName: String,
    @Json(name = "episode_id")
    val episodeId: Int,
    @Json(name = "episode_name")
    val episodeName: String
)
