package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * APIレスポンス用モデル
 */
data class ComicReservation(@JsonName(name = "comic_id") val comicId: Int, @JsonName(name = "title_id") val titleId: Int, @JsonName(name = "title_name") val titleName: String, @JsonName(name = "volume") val volume: String, @JsonName(name = "cover_image_url") val coverImageUrl: String, @JsonName(name = "start_time") val startTime: String, @JsonName(name = "magazine_category") val magazineCategory: Int? = null)
