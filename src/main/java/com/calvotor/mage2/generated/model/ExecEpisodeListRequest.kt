/*
 * Moshi request body carrying episode IDs under snake_case JSON keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as FieldName

/**
 * Only the ID array is required; forceMaster defaults to null.
 */
data class ExecEpisodeListRequest(
    /**
     * 話ID配列
     */
    @FieldName(name = "episode_id_list")
    val episodeIdList: Array<Int>,
    @FieldName(name = "force_master")
    val forceMaster: Int? = null,
)
