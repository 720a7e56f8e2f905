/*
 * Request body sending a single JWS string, jws_representation, for the receipt point save.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonField

data class V2ReceiptPointIosSaveRequest(
  @JsonField(name = "jws_representation")
  val jwsRepresentation: String,
)
