/*
 * Maps JSON title_id and an optional ticket_recover_time, null by default, through Moshi @Json
 * keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class TopFavoriteTitle(
    @Json(name = "title_id") val titleId: Int,

    @Json(name = "ticket_recover_time") val ticketRecoverTime: String? = null,

    )
