/*
 * Holds a decoded reply naming a title id and episode id, plus error message, response code and
 * status.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as FieldName

data class GetWebEpisodeFirstResponse(@FieldName(name = "title_id") val titleId: Int, @FieldName(name = "episode_id") val episodeId: Int, @FieldName(name = "error_message") val errorMessage: String, @FieldName(name = "response_code") val responseCode: Int, @FieldName(name = "status") val status: String)
