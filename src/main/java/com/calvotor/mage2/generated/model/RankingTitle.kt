package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * ランキング
 *
 * @param id 作品ID
 */
data class RankingTitle(
    @Json(name = "id")
    val id: Int
)
