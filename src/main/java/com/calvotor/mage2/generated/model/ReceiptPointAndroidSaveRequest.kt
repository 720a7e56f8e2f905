package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Googleのポイント決済請求
 *
 * @param productId プロダクトID
 * @param purchaseData 購入情報
 * @param signature 署名
 */
data class ReceiptPointAndroidSaveRequest(
    @k_2(name = "product_id")
    val productId: String,
    @k_2(name = "purchase_data")
    val purchaseData: String,
    @k_2(name = "signature")
    val signature: String
)
