package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Only titleId and magazineCategory may be omitted; both then default to null.
 */
data class TitleMagazine(
    @k_2(name = "content_name")
    val contentName: String,
    @k_2(name = "thumbnail_rect_image_url")
    val thumbnailRectImageUrl: String,
    @k_2(name = "type")
    val type: Int,
    @k_2(name = "title_id")
    val titleId: Int? = null,
    @k_2(name = "magazine_category")
    val magazineCategory: Int? = null
)
