/*
 * Holds two image URLs read from JSON, one of them for a dialog.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class Minigame(
    @Json(name = "dialog_image_url") val dialogImageUrl: String,
    @Json(name = "image_url") val imageUrl: String
)
