/*
 * One recommended title for a viewer, with its ID, thumbnail URL and magazine category, which is
 * an integer.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ViewerRecommendation(

    // 作品ID
    @Json(name = "title_id") val titleId: Int,

    // サムネイル画像URL
    @Json(name = "thumbnail_image_url") val thumbnailImageUrl: String,

    // 雑誌カテゴリ
    @Json(name = "magazine_category") val magazineCategory: Int,

)
