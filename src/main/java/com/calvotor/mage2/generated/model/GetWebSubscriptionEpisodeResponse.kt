/*
 * Holds a decoded reply listing WebSubscriptionEpisode entries under "subscription_episode_list",
 * next to the error message, integer response code and status string that each response here also
 * carries.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class GetWebSubscriptionEpisodeResponse(
    @JsonName(name = "subscription_episode_list")
    val subscriptionEpisodeList: Array<WebSubscriptionEpisode>,
    @JsonName(name = "error_message")
    val errorMessage: String,
    @JsonName(name = "response_code")
    val responseCode: Int,
    @JsonName(name = "status")
    val status: String
)
