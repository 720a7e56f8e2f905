/*
 * Moshi-bound ticket entry; only received_date and outline are nullable, and they default to null
 * when the constructor omits them.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class TicketDetail(
        @Json(name="expired")
        val expired: String,
        @Json(name="num")
        val num: Int,
        @Json(name="used_num")
        val usedNum: Int,
        @Json(name="received_date")
        val receivedDate: String?=null,
        @Json(name="outline")
        val outline: String?=null
)
