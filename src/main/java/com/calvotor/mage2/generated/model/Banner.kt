package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Only altText is optional and defaults to null; the other fields must be supplied.
 */
data class Banner(
    @k_2(name = "banner_id")
    val bannerId: Int,
    @k_2(name = "image_url")
    val imageUrl: String,
    @k_2(name = "period")
    val period: String,
    @k_2(name = "url_scheme")
    val urlScheme: String,
    @k_2(name = "alt_text")
    val altText: String? = null,
)
