package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Data-class equality compares these arrays by reference, so identical contents can differ.
 */
data class TitlePointbackResponse(
    @k_2(name = "point_back_rate_list")
    val pointBackRateList: Array<TitlePointback>,
    @k_2(name = "comic_point_back_rate_list")
    val comicPointBackRateList: Array<TitlePointback>,
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String
)
