package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * 購読対象アセット
 *
 */
data class PointSubscriptionAsset(

		@JsonName("asset_id")
        val assetId: Int,

		@JsonName("category_id")
        val categoryId: Int,

		@JsonName("price")
        val price: Float,

		@JsonName("point")
        val point: Int,

		@JsonName("bonus_point")
        val bonusPoint: Int,

		@JsonName("name")
        val name: String
)
