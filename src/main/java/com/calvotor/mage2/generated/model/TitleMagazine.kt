/*
 * A magazine entry decoded by Moshi: name, thumbnail URL and type have no defaults, while title ID
 * and category default to null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class TitleMagazine(
    @Json(name = "content_name")
    val contentName: String,
    @Json(name = "thumbnail_rect_image_url")
    val thumbnailRectImageUrl: String,
    @Json(name = "type")
    val type: Int,
    @Json(name = "title_id")
    val titleId: Int? = null,
    @Json(name = "magazine_category")
    val magazineCategory: Int? = null
)
