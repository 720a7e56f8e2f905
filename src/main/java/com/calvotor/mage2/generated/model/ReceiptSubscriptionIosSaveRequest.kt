/*
 * Request body for saving an iOS subscription: the receipt string, with an optional product id.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ReceiptSubscriptionIosSaveRequest(
  @Json(name = "receipt") val receipt: String,
  @Json(name = "product_id") val productId: String? = null
)
