/*
 * Models a comment history response; the history list is nullable with a null default, unlike the
 * three status fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetEpisodeCommentHistoryResponse (
	@Json(name = "error_message")
	val errorMessage: String,
	@Json(name = "response_code")
	val responseCode: Int,
	@Json(name = "status")
	val status: String,

	@Json(name = "comment_history_list")
	val commentHistoryList: Array<EpisodeCommentHistory>? = null
)
