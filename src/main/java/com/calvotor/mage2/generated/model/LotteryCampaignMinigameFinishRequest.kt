/*
 * Holds a campaign id and a reward id, which Moshi writes under the keys campaign_id and
 * reward_id.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as ApiField

public data class LotteryCampaignMinigameFinishRequest(
  @ApiField(name = "campaign_id") public val campaignId: Int,
  @ApiField(name = "reward_id") public val rewardId: Int,
)
