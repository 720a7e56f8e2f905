/*
 * Pairs a weekday index with its title ids and the title ids that earn bonus points.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Being arrays, both lists are compared by reference in the generated equals.
 */
data class WebWeekday(

    @Json(name = "bonus_point_title_id")
    val bonusPointTitleId: Array<Int>,

    @Json(name = "title_id_list")
    val titleIdList: Array<Int>,

    @Json(name = "weekday_index")
    val weekdayIndex: Int,
)
