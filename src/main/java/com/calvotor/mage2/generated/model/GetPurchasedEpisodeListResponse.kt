package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Data-class equality compares episodeList by array reference, not element contents.
 */
data class GetPurchasedEpisodeListResponse(
    @k_2(name = "episode_list") val episodeList: Array<Episode>,
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String
)
