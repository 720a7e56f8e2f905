/*
 * Describes one subscription product, whose name, type, product id, term, jpy and status are all
 * required non-null values.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Parent jpy and both times are nullable, defaulting to null in code, and the times stay raw
 * strings that nothing here parses.
 */
data class SubscriptionAsset(
    @Json(name = "name")
    val name: String,
    @Json(name = "type")
    val type: Int,
    @Json(name = "product_id")
    val productId: String,
    @Json(name = "term")
    val term: Int,
    @Json(name = "jpy")
    val jpy: Int,
    @Json(name = "status")
    val status: Int,
    @Json(name = "parent_jpy")
    val parentJpy: Int? = null,
    @Json(name = "subscription_start_time")
    val subscriptionStartTime: String? = null,
    @Json(name = "subscription_finish_time")
    val subscriptionFinishTime: String? = null
)
