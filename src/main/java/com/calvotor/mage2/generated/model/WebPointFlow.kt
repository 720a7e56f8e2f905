/*
 * One entry with the amount and date kept as strings, an integer operation code, two text fields
 * and an optional expiry date, so any numeric or date parsing falls to callers.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as SerializedName

data class WebPointFlow(
    @SerializedName(name = "amount")
    val amount: String,
    @SerializedName(name = "date")
    val date: String,
    @SerializedName(name = "operation")
    val operation: Int,
    @SerializedName(name = "outline")
    val outline: String,
    @SerializedName(name = "contents_name")
    val contentsName: String,
    @SerializedName(name = "expired_date")
    val expiredDate: String? = null
)
