/*
 * Request body that names the finished episode by its integer ID under the JSON key episode_id.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class VideoEpisodeFinishRequest(

    // エピソードID
    @Json(name = "episode_id") val episodeId: Int,

)
