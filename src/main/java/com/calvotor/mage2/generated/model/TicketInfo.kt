package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * All fields default to null; data-class equality compares the array by reference, not contents.
 */
data class TicketInfo(
    @k_2(name = "premium_ticket_info")
    val premiumTicketInfo: PremiumTicketInfo? = null,
    @k_2(name = "title_ticket_info")
    val titleTicketInfo: TitleTicketInfo? = null,
    @k_2(name = "target_episode_id_list")
    val targetEpisodeIdList: Array<Int?>? = null
)
