/*
 * Request body carrying two required integer flags, ads and analysis.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as SerializedName

data class WebOptOutPostRequest(
    @SerializedName(name = "ads")
    val ads: Int,
    @SerializedName(name = "analysis")
    val analysis: Int
)
