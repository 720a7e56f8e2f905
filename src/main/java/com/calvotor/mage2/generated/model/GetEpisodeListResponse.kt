/*
 * Models a JSON reply that lists episodes alongside the shared status, response code and error
 * text.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * The generated equals compares episodeList by array identity, not by its contents.
 */
data class GetEpisodeListResponse(
    @JsonName(name = "episode_list") val episodeList: Array<Episode>,
    @JsonName(name = "error_message") val errorMessage: String,
    @JsonName(name = "response_code") val responseCode: Int,
    @JsonName(name = "status") val status: String
)
