/*
 * Holds a decoded reply shaped like the magazine subscription one: an SbpsSubscriptionOrder under
 * "sbps_subscription_order" plus error message, response code and status.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class GetWebSbpsPointSubscriptionResponse(
    @JsonName(name = "sbps_subscription_order")
    val sbpsSubscriptionOrder: SbpsSubscriptionOrder,
    @JsonName(name = "error_message")
    val errorMessage: String,
    @JsonName(name = "response_code")
    val responseCode: Int,
    @JsonName(name = "status")
    val status: String
)
