/*
 * Moshi model for a media-home section with an Int id, a title, an optional subtitle and an
 * optional array of MediahomeBookItem.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Because itemList is an Array, the generated equals and hashCode compare it by reference, not by
 * contents.
 */
data class MediahomeContinueReading(
    @Json(name = "id")
    val id: Int,

    @Json(name = "title")
    val title: String,

    @Json(name = "sub_title")
    val subTitle: String? = null,

    /** 書籍の配列 */
    @Json(name = "item_list")
    val itemList: Array<MediahomeBookItem>? = null
)
