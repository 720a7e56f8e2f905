package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * 有償支援の実行リクエスト
 *
 * @property titleId 対象作品のtitle_idを指定
 * @property point 加算するポイント数を指定
 * @property episodeId 支援に選択されたエピソードを指定
 */
data class ExecPaidSupportRequest(
    @Json(name = "title_id")
    val titleId: Int,
    @Json(name = "point")
    val point: Int,
    @Json(name = "episode_id")
    val episodeId: Int? = null
)
