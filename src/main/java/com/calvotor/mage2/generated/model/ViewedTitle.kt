/*
 * Pairs a title ID with its view time, which is kept as a plain string.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ViewedTitle(

    // 作品ID
    @Json(name = "title_id") val titleId: Int,

    // 閲覧日時
    @Json(name = "view_time") val viewTime: String,

)
