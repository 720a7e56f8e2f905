/*
 * Moshi maps four JSON keys here; both times stay unparsed strings, and jpy is an Int.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class SubscriptionHistory(
        @Json(name="name")
        val name: String,
        @Json(name="start_time")
        val startTime: String,
        @Json(name="finish_time")
        val finishTime: String,
        @Json(name="jpy")
        val jpy: Int
)
