package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * ランキング
 *
 * @param id 作品ID
 */
data class RankingTitle(
    @k_2(name = "id")
    val id: Int
)
