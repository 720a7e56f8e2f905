/*
 * Holds a decoded reply carrying a single SbpsSubscriptionOrder plus the shared error message,
 * response code and status. Moshi's Json annotation, imported as JsonName, binds each property to
 * its key.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class GetWebSbpsMagazineSubscriptionResponse(
    @JsonName(name = "sbps_subscription_order")
    val sbpsSubscriptionOrder: SbpsSubscriptionOrder,
    @JsonName(name = "error_message")
    val errorMessage: String,
    @JsonName(name = "response_code")
    val responseCode: Int,
    @JsonName(name = "status")
    val status: String
)
