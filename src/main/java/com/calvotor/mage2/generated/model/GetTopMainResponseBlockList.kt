/*
 * Decodes the top response's block_list object into two optional arrays.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Absent keys stay null; equals compares arrays by reference.
 */
data class GetTopMainResponseBlockList(
    @Json(name = "block")
    val block: Array<Block>? = null,
    @Json(name = "order")
    val `order`: Array<Order>? = null,
)
