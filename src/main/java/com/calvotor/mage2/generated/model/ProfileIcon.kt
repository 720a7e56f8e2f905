/*
 * Holds one profile icon decoded from JSON, with Moshi's Json annotation binding each snake_case
 * key to its camelCase property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * The first six fields must always be given, while title, magazine category, lock status and
 * acquisition time are nullable and default to null.
 */
data class ProfileIcon (
  @JsonName(name = "icon_id") val iconId: Int,
  @JsonName(name = "icon_name") val iconName: String,
  @JsonName(name = "icon_image_url") val iconImageUrl: String,
  @JsonName(name = "icon_status") val iconStatus: Int,
  @JsonName(name = "weight") val weight: Int,
  @JsonName(name = "publish_time") val publishTime: String,
  @JsonName(name = "title_id") val titleId: Int? = null,
  @JsonName(name = "title_name") val titleName: String? = null,
  @JsonName(name = "title_name_kana") val titleNameKana: String? = null,
  @JsonName(name = "magazine_category_id") val magazineCategoryId: Int? = null,
  @JsonName(name = "lock_status") val lockStatus: Int? = null,
  @JsonName(name = "icon_get_time") val iconGetTime: String? = null
)
