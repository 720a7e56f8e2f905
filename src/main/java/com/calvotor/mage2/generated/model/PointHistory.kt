/*
 * Holds one purchase record from JSON: item name, purchase time string and yen amount.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class PointHistory(
    @JsonName(name = "name") val name: String,
    @JsonName(name = "purchase_time") val purchaseTime: String,
    @JsonName(name = "jpy") val jpy: Int,
)
