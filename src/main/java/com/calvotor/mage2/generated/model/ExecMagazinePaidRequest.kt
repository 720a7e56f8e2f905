/*
 * Request body sending a magazine_id and a paid_point value through Moshi.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ExecMagazinePaidRequest(
    @Json(name = "magazine_id")
    val magazineId: Int,
    @Json(name = "paid_point")
    val paidPoint: Int,
)
