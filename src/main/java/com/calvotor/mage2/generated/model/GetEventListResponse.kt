package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Generated equals compares both arrays by reference, so copies with equal contents compare
 * unequal.
 */
data class GetEventListResponse(
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String,
    @k_2(name = "event_total_num")
    val eventTotalNum: Int? = null,
    @k_2(name = "event_id_list")
    val eventIdList: Array<Int>? = null,
    @k_2(name = "event_list")
    val eventList: Array<EventInfo>? = null,
)
