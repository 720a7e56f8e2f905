/*
 * Holds a decoded subscription history reply, with Moshi mapping each snake_case key to a
 * property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Equality compares subscriptionHistoryList by array reference, not by its elements.
 */
data class GetSubscriptionHistoryListResponse
(
    @Json(name = "subscription_history_list")
    val subscriptionHistoryList: Array<SubscriptionHistory>,
    
    @Json(name = "error_message")
    val errorMessage: String,
    
    @Json(name = "response_code")
    val responseCode: Int,
    
    @Json(name = "status")
    val status: String
)
