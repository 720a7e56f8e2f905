/*
 * Free support request body, whose episode_id is optional and defaults to null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ExecFreeSupportRequest(
    @Json(name = "title_id")
    val titleId: Int,
    @Json(name = "episode_id")
    val episodeId: Int? = null,
)
