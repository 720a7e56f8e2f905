/*
 * Holds a decoded subscription-status response whose first five properties are non-null and whose
 * last five are nullable with null defaults, so callers may leave those out when constructing it.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * Unlike GetWebSubscriptionResponse, this class has no price, and its asset_id is nullable.
 */
data class GetWebSubscriptionStatusResponse(
    @JsonName(name = "is_subscribing")
    val isSubscribing: Int,
    @JsonName(name = "magazine_category_name")
    val magazineCategoryName: String,

    @JsonName(name = "error_message")
    val errorMessage: String,
    @JsonName(name = "response_code")
    val responseCode: Int,
    @JsonName(name = "status")
    val status: String,
    @JsonName(name = "subscribe_platform")
    val subscribePlatform: String? = null,
    @JsonName(name = "subscription_status")
    val subscriptionStatus: Int? = null,
    @JsonName(name = "payment_type")
    val paymentType: Int? = null,
    @JsonName(name = "asset_id")
    val assetId: Int? = null,
    @JsonName(name = "finish_time")
    val finishTime: String? = null,
)
