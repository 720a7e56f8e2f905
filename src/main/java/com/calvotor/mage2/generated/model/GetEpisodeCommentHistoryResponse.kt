package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * commentHistoryList defaults to null; a null list is distinct from an empty array.
 */
data class GetEpisodeCommentHistoryResponse (
	@k_2(name = "error_message")
	val errorMessage: String,
	@k_2(name = "response_code")
	val responseCode: Int,
	@k_2(name = "status")
	val status: String,

	@k_2(name = "comment_history_list")
	val commentHistoryList: Array<EpisodeCommentHistory>? = null
)
