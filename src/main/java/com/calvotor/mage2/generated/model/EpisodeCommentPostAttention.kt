package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * アテンション
 *
 *
 * @property header ヘッダー
 * @property mainBody メインボディ
 * @property subBody サブボディ
 */
data class EpisodeCommentPostAttention(
    @Json(name = "header")
    val header: String,
    @Json(name = "main_body")
    val mainBody: String,
    @Json(name = "sub_body")
    val subBody: String
)
