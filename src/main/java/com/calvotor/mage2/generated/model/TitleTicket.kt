/*
 * Pairs a title id with its ticket details under snake_case JSON keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class TitleTicket(
    @JsonName(name = "ticket_info")
    val ticketInfo: TicketInfo,
    @JsonName(name = "title_id")
    val titleId: Int
)
