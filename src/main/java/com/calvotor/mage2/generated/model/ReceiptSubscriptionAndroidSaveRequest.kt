/*
 * Request body for saving an Android subscription: product id, purchase data and signature, each
 * sent under a snake_case JSON key.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ReceiptSubscriptionAndroidSaveRequest(
  @Json(name = "product_id") val productId: String,
  @Json(name = "purchase_data") val purchaseData: String,
  @Json(name = "signature") val signature: String
)
