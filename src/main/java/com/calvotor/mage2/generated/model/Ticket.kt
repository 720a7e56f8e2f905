/*
 * Holds TicketDetail entries plus total_num; because detailList is an Array, data-class equality
 * compares it by identity.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class Ticket(
    @Json(name="detail_list")
    val detailList: Array<TicketDetail>,
    @Json(name="total_num")
    val totalNum: Int
)
