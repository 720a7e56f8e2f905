/*
 * Pairs condPayPoint with rate, both Ints mapped by Moshi from JSON.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class TitlePointback(
    @Json(name = "cond_pay_point")
    val condPayPoint: Int,
    @Json(name = "rate")
    val rate: Int
)
