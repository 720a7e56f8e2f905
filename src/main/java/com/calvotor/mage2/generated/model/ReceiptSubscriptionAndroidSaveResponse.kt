/*
 * Reply to an Android subscription save, carrying one processed transaction id plus an error
 * message, response code and status.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ReceiptSubscriptionAndroidSaveResponse(
  @Json(name = "processed_transaction_id") val processedTransactionId: String,
  @Json(name = "error_message") val errorMessage: String,
  @Json(name = "response_code") val responseCode: Int,
  @Json(name = "status") val status: String
)
