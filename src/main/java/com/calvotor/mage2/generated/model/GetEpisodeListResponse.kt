package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * Data class equals and hashCode compare episodeList by reference, because Kotlin arrays don't
 * override them.
 */
data class GetEpisodeListResponse(
    @JsonName("episode_list") val episodeList: Array<Episode>,
    @JsonName("error_message") val errorMessage: String,
    @JsonName("response_code") val responseCode: Int,
    @JsonName("status") val status: String
)
