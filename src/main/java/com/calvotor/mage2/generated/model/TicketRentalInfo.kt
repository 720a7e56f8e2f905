package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Both flags are plain Ints without defaults; nothing here limits their values.
 */
data class TicketRentalInfo(
    @k_2(name = "premium_ticket_enabled")
    val premiumTicketEnabled: Int,
    @k_2(name = "title_ticket_enabled")
    val titleTicketEnabled: Int
)
