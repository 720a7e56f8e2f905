package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * paidPoint defaults to null, so a request may carry only eventId.
 */
data class PurchaseEventRequest(

    @k_2(name = "event_id")
    val eventId: Int,

    @k_2(name = "paid_point")
    val paidPoint: Int? = null
)
