/*
 * Carries free and paid point counts read from JSON, with optional sale text and sale finish time.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * The two sale fields are nullable and default to null when left out.
 */
data class Point(
    @JsonName(name = "free_point") val freePoint: Int,
    @JsonName(name = "paid_point") val paidPoint: Int,
    @JsonName(name = "point_sale_text") val pointSaleText: String? = null,
    @JsonName(name = "point_sale_finish_datetime") val pointSaleFinishDatetime: String? = null,
)
