/*
 * Moshi model holding an episode's point value and an integer type code.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class EpisodePayment(
    @Json(name = "point")
    val point: Int,
    @Json(name = "type")
    val type: Int
)
