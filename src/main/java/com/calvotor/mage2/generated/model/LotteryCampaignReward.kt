/*
 * Holds one campaign reward, shared by the minigame start and finish replies.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class LotteryCampaignReward(
    @JsonName(name = "id")
    val id: Int,
    @JsonName(name = "type")
    val type: Int,
    @JsonName(name = "value")
    val value: String,
)
