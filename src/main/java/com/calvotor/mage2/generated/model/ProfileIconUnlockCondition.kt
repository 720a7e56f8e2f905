/*
 * Pairs a condition's name text with an integer is_viewed value, read from snake_case JSON keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class ProfileIconUnlockCondition (
  @JsonName(name = "name_text") val nameText: String,
  @JsonName(name = "is_viewed") val isViewed: Int
)
