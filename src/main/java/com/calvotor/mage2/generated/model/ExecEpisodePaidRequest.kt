/*
 * Body of a paid episode request, serialized by Moshi under the snake_case keys named in each
 * annotation.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ExecEpisodePaidRequest(
    @Json(name = "episode_id")
    val episodeId: Int,
    @Json(name = "check_point")
    val checkPoint: Int,
    @Json(name = "is_ap_mode")
    val isApMode: Int? = null,
    @Json(name = "remote_config_ap_mode")
    val remoteConfigApMode: Int? = null,
)
