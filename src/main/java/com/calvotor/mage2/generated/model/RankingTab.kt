package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * ランキングの種類
 *
 * @param rankingId ランキングID
 * @param text ランキングの種類の名前
 */
data class RankingTab(
    @k_2(name = "ranking_id")
    val rankingId: Int,
    @k_2(name = "text")
    val text: String
)
