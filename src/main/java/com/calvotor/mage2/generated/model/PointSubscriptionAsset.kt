package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * 購読対象アセット
 *
 */
data class PointSubscriptionAsset(

		@JsonName(name = "asset_id")
        val assetId: Int,

		@JsonName(name = "category_id")
        val categoryId: Int,

		@JsonName(name = "price")
        val price: Float,

		@JsonName(name = "point")
        val point: Int,

		@JsonName(name = "bonus_point")
        val bonusPoint: Int,

		@JsonName(name = "name")
        val name: String
)
