package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Appleのポイント決済請求
 *
 * @param receipt 領収書
 */
data class ReceiptPointIosSaveRequest(
    @Json(name = "receipt")
    val receipt: String
)
