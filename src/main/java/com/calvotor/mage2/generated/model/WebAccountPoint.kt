/*
 * Holds free and paid point counts, which are required; the three expiration fields are nullable
 * and default to null, and the date stays an unparsed string.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebAccountPoint(
    @Json(name = "free_point") val freePoint: Int,
    @Json(name = "paid_point") val paidPoint: Int,
    @Json(name = "total_expiration_point") val totalExpirationPoint: Int? = null,
    @Json(name = "next_expiration_point") val nextExpirationPoint: Int? = null,
    @Json(name = "next_expiration_date") val nextExpirationDate: String? = null,
)
