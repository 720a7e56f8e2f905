/*
 * Models the JSON reply to starting a lottery campaign minigame: a minigame URL and reward, plus
 * the error, code and status fields the finish reply also carries.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class LotteryCampaignMinigameStartResponse(
    @JsonName(name = "minigame_url")
    val minigameUrl: String,
    @JsonName(name = "reward")
    val reward: LotteryCampaignReward,
    @JsonName(name = "is_success")
    val isSuccess: Int,
    @JsonName(name = "error_message")
    val errorMessage: String,
    @JsonName(name = "response_code")
    val responseCode: Int,
    @JsonName(name = "status")
    val status: String,
)
