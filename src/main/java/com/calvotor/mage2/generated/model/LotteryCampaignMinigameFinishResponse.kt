/*
 * Models the JSON reply to finishing a lottery campaign minigame, binding snake_case keys to
 * properties through Moshi's Json annotation.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class LotteryCampaignMinigameFinishResponse(
    @JsonName(name = "reward")
    val reward: LotteryCampaignReward,
    @JsonName(name = "error_message")
    val errorMessage: String,
    @JsonName(name = "response_code")
    val responseCode: Int,
    @JsonName(name = "status")
    val status: String,
)
