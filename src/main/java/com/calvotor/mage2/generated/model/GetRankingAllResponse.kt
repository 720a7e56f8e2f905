/*
 * Holds a parsed JSON reply that pairs RankingTitle and RankingTab arrays with error_message,
 * response_code and status, each bound to its key by Moshi's Json annotation.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonField

data class GetRankingAllResponse(

	@JsonField(name="ranking_title_list")
	val rankingTitleList: Array<RankingTitle>,

	@JsonField(name="tab_list")
	val tabList: Array<RankingTab>,

	@JsonField(name="error_message")
	val errorMessage: String,

	@JsonField(name="response_code")
	val responseCode: Int,

	@JsonField(name="status")
	val status: String
)
