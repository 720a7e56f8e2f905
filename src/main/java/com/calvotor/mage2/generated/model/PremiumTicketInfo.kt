package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * プレミアムチケット詳細情報
 *
 */
data class PremiumTicketInfo(

		@JsonName("own_ticket_num")
        val ownTicketNum: Int,

		@JsonName("rental_second")
        val rentalSecond: Int,

		@JsonName("ticket_type")
        val ticketType: Int
)
