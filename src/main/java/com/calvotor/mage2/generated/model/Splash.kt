/*
 * Describes one splash entry, with its id, image URL and weight, all non-null and bound to
 * snake_case keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class Splash(
        @Json(name = "splash_id")
        val splashId: Int,
        @Json(name = "splash_image_url")
        val splashImageUrl: String,
        @Json(name = "splash_weight")
        val splashWeight: Int
)
