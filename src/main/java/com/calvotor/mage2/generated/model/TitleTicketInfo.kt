/*
 * Holds a title's ticket state as seven required integers and one optional string, each read from
 * a snake_case JSON key.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * Only finishTime is nullable and defaults to null, so it can be left out when constructing; every
 * other property must be given.
 */
data class TitleTicketInfo(
    @JsonName(name = "max_ticket_num")
    val maxTicketNum: Int,
    @JsonName(name = "next_ticket_recover_second")
    val nextTicketRecoverSecond: Int,
    @JsonName(name = "own_ticket_num")
    val ownTicketNum: Int,
    @JsonName(name = "recover_second")
    val recoverSecond: Int,
    @JsonName(name = "rental_second")
    val rentalSecond: Int,
    @JsonName(name = "ticket_type")
    val ticketType: Int,
    @JsonName(name = "ticket_version")
    val ticketVersion: Int,
    @JsonName(name = "finish_time")
    val finishTime: String? = null
)
