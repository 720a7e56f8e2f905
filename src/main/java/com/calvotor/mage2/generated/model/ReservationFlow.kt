/*
 * Moshi model for one reservation record; amount and date arrive as strings and stay unparsed.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * All eight properties are non-null without defaults, so decoding needs every key.
 */
data class ReservationFlow(
    @JsonName(name = "comic_id") val comicId: Int,
    @JsonName(name = "title_id") val titleId: Int,
    @JsonName(name = "amount") val amount: String,
    @JsonName(name = "date") val date: String,
    @JsonName(name = "operation") val operation: Int,
    @JsonName(name = "type") val type: Int,
    @JsonName(name = "outline") val outline: String,
    @JsonName(name = "contents_name") val contentsName: String,
)
