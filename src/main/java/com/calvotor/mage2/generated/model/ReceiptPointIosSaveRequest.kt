package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Appleのポイント決済請求
 *
 * @param receipt 領収書
 */
data class ReceiptPointIosSaveRequest(
    @k_2(name = "receipt")
    val receipt: String
)
