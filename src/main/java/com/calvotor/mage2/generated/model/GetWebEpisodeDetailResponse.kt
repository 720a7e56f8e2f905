/*
 * Holds a decoded web episode reply, pairing the episode detail with its share data beside the
 * error message, response code and status.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as FieldName

/**
 * Every property is non-null and has no default.
 */
data class GetWebEpisodeDetailResponse(@FieldName(name = "episode") val episode: com.calvotor.mage2.generated.model.WebEpisodeDetail, @FieldName(name = "share") val share: com.calvotor.mage2.generated.model.WebTitleShare, @FieldName(name = "error_message") val errorMessage: String, @FieldName(name = "response_code") val responseCode: Int, @FieldName(name = "status") val status: String)
