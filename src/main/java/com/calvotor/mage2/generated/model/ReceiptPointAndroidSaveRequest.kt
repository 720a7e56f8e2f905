package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Googleのポイント決済請求
 *
 * @param productId プロダクトID
 * @param purchaseData 購入情報
 * @param signature 署名
 */
data class ReceiptPointAndroidSaveRequest(
    @Json(name = "product_id")
    val productId: String,
    @Json(name = "purchase_data")
    val purchaseData: String,
    @Json(name = "signature")
    val signature: String
)
