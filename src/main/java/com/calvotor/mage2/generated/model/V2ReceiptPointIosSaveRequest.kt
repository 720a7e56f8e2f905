package com.calvotor.mage2.generated.model

import json.JsonField

/**
 * Save request for an iOS receipt, carrying only its JWS representation string.
 */
data class V2ReceiptPointIosSaveRequest(
  @JsonField(name = "jws_representation")
  val jwsRepresentation: String,
)
