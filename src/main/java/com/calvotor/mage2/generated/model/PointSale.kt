/*
 * Describes one point sale from JSON: its type, start and finish time strings, display text and an
 * array of bonus point entries.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * Only the image URL is optional, and it defaults to null.
 */
data class PointSale(
    @JsonName(name = "type") val type: Int,
    @JsonName(name = "start_time") val startTime: String,
    @JsonName(name = "finish_time") val finishTime: String,
    @JsonName(name = "text") val text: String,
    @JsonName(name = "bonus_point_list") val bonusPointList: Array<BonusPoint>,
    @JsonName(name = "image_url") val imageUrl: String? = null,
)
