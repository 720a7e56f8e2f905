package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Only titleId has to be given; ticketRecoverTime is a nullable String that defaults to null.
 */
data class TopFavoriteTitle(
    @k_2(name = "title_id") val titleId: Int,

    @k_2(name = "ticket_recover_time") val ticketRecoverTime: String? = null,

    )
