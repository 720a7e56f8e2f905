package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * ランキングの種類
 *
 * @param rankingId ランキングID
 * @param text ランキングの種類の名前
 */
data class RankingTab(
    @Json(name = "ranking_id")
    val rankingId: Int,
    @Json(name = "text")
    val text: String
)
