/*
 * Recommendation section decoded by Moshi: id and title are required, while the subtitle and book
 * list may be null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class MediahomeRecommendation(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "sub_title") val subTitle: String? = null,
    @Json(name = "item_list") val itemList: Array<MediahomeBookItem>? = null
)
