package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Generated equals and hashCode compare pageList by array identity, not by its contents.
 */
data class TodayChoice(
    @k_2(name = "title_id") val titleId: Int,

    @k_2(name = "title_name") val titleName: String,

    @k_2(name = "episode_id") val episodeId: Int,

    @k_2(name = "page_list") val pageList: Array<EpisodePage>,

    )
