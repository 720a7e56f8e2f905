/*
 * Moshi maps each JSON snake_case key to a per-weekday set of title ids. Only new_title_id_list
 * may be absent from the JSON, and it then defaults to null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class Weekday(
	@JsonName(name = "bonus_point_title_id") val bonusPointTitleId: Array<Int>,
	@JsonName(name = "feature_title_id") val featureTitleId: Int,
	@JsonName(name = "free_title_id_list") val freeTitleIdList: Array<Int>,
	@JsonName(name = "latest_title_id_list") val latestTitleIdList: Array<Int>,
	@JsonName(name = "weekday_index") val weekdayIndex: Int,
	@JsonName(name = "new_title_id_list") val newTitleIdList: Array<Int>? = null,
)
