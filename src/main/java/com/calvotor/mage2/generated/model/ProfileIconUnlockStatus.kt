/*
 * Describes an icon's unlock progress: condition text, finish time, condition type, total and
 * viewed counts, and a list of ProfileIconUnlockCondition entries.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * Since unlockConditionList is an Array, the data class's generated equals and hashCode compare it
 * by reference.
 */
data class ProfileIconUnlockStatus (
  @JsonName(name = "unlock_condition_text") val unlockConditionText: String,
  @JsonName(name = "unlock_finish_time") val unlockFinishTime: String,
  @JsonName(name = "unlock_total_count") val unlockTotalCount: Int,
  @JsonName(name = "unlock_viewed_count") val unlockViewedCount: Int,
  @JsonName(name = "unlock_condition_type") val unlockConditionType: Int,
  @JsonName(name = "unlock_condition_list") val unlockConditionList: Array<ProfileIconUnlockCondition>
)
