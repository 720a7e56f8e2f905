/*
 * Wraps a SubscriptionHistory array with a status string, response code and error message, none
 * nullable or defaulted, under snake_case JSON names.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class WebSubscriptionHistoryListResponse(
    @JsonName(name = "subscription_history_list") val subscriptionHistoryList: Array<SubscriptionHistory>,
    @JsonName(name = "error_message") val errorMessage: String,
    @JsonName(name = "response_code") val responseCode: Int,
    @JsonName(name = "status") val status: String
)
