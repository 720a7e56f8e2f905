package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Status fields have no defaults; the rest default to null. equals compares purchaseLimitList by
 * array reference, not contents.
 */
data class CheckShopItemResponse(
     @k_2(name = "error_message")
    val errorMessage: String,
     @k_2(name = "response_code")
    val responseCode: Int,
     @k_2(name = "status")
    val status: String,
     @k_2(name = "purchase_limit_list")
    val purchaseLimitList: Array<PurchaseLimit>? = null,
     @k_2(name = "purchase_limit_modified")
    val purchaseLimitModified: String? = null,
     @k_2(name = "monthly_purchase_amount")
    val monthlyPurchaseAmount: Int? = null,
     @k_2(name = "birth_ym")
    val birthYm: String? = null
        )
