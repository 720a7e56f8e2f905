package com.calvotor.mage2.generated.model

import B7.k_2

/** ボーナスポイント */
data class BonusPoint(
     @k_2(name = "asset_id")
    val assetId: Int,
     @k_2(name = "product_id")
    val productId: String,
     @k_2(name = "bonus_point")
    val bonusPoint: Int,
     @k_2(name = "purchase_limit")
    val purchaseLimit: Int,
     @k_2(name = "purchase_limit_text")
    val purchaseLimitText: String,
     @k_2(name = "display_text1")
    val displayText1: String? = null,
     @k_2(name = "display_text2")
    val displayText2: String? = null
        )
