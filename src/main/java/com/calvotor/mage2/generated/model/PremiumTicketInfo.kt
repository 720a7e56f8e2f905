package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * プレミアムチケット詳細情報
 *
 */
data class PremiumTicketInfo(

		@JsonName(name = "own_ticket_num")
        val ownTicketNum: Int,

		@JsonName(name = "rental_second")
        val rentalSecond: Int,

		@JsonName(name = "ticket_type")
        val ticketType: Int
)
