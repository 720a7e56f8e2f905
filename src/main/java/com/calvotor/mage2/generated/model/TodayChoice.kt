/*
 * Moshi-mapped JSON record pairing a title and an episode id with that episode's list of pages.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class TodayChoice(
    @Json(name = "title_id") val titleId: Int,

    @Json(name = "title_name") val titleName: String,

    @Json(name = "episode_id") val episodeId: Int,

    @Json(name = "page_list") val pageList: Array<EpisodePage>,

    )
