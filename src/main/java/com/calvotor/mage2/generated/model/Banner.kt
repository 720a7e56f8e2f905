/*
 * Banner record decoded by Moshi, each @Json name mapping a snake_case JSON key to a property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Only alt_text may be absent or null, falling back to null.
 */
data class Banner(
    @Json(name = "banner_id")
    val bannerId: Int,
    @Json(name = "image_url")
    val imageUrl: String,
    @Json(name = "period")
    val period: String,
    @Json(name = "url_scheme")
    val urlScheme: String,
    @Json(name = "alt_text")
    val altText: String? = null,
)
