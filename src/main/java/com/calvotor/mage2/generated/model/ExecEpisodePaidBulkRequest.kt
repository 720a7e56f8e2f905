/*
 * Moshi request body sending an episode ID array with paid_point and point_back integers, plus two
 * optional mode flags.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as FieldName

/**
 * The three required fields come first, and isApMode and remoteConfigApMode default to null.
 */
data class ExecEpisodePaidBulkRequest(
    /**
     * 話ID配列
     */
    @FieldName(name = "episode_id_list")
    val episodeIdList: Array<Int>,
    @FieldName(name = "paid_point")
    val paidPoint: Int,
    @FieldName(name = "point_back")
    val pointBack: Int,
    @FieldName(name = "is_ap_mode")
    val isApMode: Int? = null,
    /**
     * リモートコンフィグで指定されたAPモード
     */
    @FieldName(name = "remote_config_ap_mode")
    val remoteConfigApMode: Int? = null,
)
