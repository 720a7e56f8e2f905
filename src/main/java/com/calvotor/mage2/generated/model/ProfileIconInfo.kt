/*
 * Carries an icon's name, image URL, integer status and unlock-condition count, each bound by
 * Moshi to its snake_case JSON key.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class ProfileIconInfo (
  @JsonName(name = "icon_name") val iconName: String,
  @JsonName(name = "icon_image_url") val iconImageUrl: String,
  @JsonName(name = "icon_status") val iconStatus: Int,
  @JsonName(name = "unlock_condition_count") val unlockConditionCount: Int
)
