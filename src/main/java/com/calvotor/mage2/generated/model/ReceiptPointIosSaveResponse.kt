/*
 * Carries the reply to an iOS point-receipt save: the processed transaction ids, an error message,
 * a numeric response code and a status string.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ReceiptPointIosSaveResponse(
  @Json(name = "processed_transaction_id_list") val processedTransactionIdList: Array<String>,
  @Json(name = "error_message") val errorMessage: String,
  @Json(name = "response_code") val responseCode: Int,
  @Json(name = "status") val status: String
)
