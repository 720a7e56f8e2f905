/*
 * Describes one point item read from JSON: its type, asset id, store product id, point amount and
 * yen price.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * Only the image URL may be left out, and it then defaults to null.
 */
data class PointAsset(
    @JsonName(name = "type") val type: Int,
    @JsonName(name = "asset_id") val assetId: Int,
    @JsonName(name = "product_id") val productId: String,
    @JsonName(name = "point") val point: Int,
    @JsonName(name = "jpy") val jpy: Int,
    @JsonName(name = "image_url") val imageUrl: String? = null,
)
