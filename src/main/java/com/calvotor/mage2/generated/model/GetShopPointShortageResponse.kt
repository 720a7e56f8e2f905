/*
 * Holds a decoded point shortage reply, with Moshi mapping each snake_case key to a property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Carries one PointAsset object rather than an array, beside the shared status fields.
 */
data class GetShopPointShortageResponse
(
    @Json(name = "sale_type")
    val saleType: Int,
    
    @Json(name = "point_asset")
    val pointAsset: PointAsset,
    
    @Json(name = "error_message")
    val errorMessage: String,
    
    @Json(name = "response_code")
    val responseCode: Int,
    
    @Json(name = "status")
    val status: String
)
