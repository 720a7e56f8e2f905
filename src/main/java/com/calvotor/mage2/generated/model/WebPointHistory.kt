/*
 * One purchase record: integer point and jpy values plus the purchase time as a raw string.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as SerializedName

data class WebPointHistory(
    @SerializedName(name = "point")
    val point: Int,
    @SerializedName(name = "purchase_time")
    val purchaseTime: String,
    @SerializedName(name = "jpy")
    val jpy: Int
)
