package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * APIレスポンス用モデル
 */
data class ComicReservation(@JsonName("comic_id") val comicId: Int, @JsonName("title_id") val titleId: Int, @JsonName("title_name") val titleName: String, @JsonName("volume") val volume: String, @JsonName("cover_image_url") val coverImageUrl: String, @JsonName("start_time") val startTime: String, @JsonName("magazine_category") val magazineCategory: Int? = null)
