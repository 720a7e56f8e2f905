package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * アテンション
 *
 *
 * @property header ヘッダー
 * @property mainBody メインボディ
 * @property subBody サブボディ
 */
data class EpisodeCommentPostAttention(
    @k_2(name = "header")
    val header: String,
    @k_2(name = "main_body")
    val mainBody: String,
    @k_2(name = "sub_body")
    val subBody: String
)
