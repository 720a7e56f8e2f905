/*
 * Holds a parsed JSON reply carrying a title_num count, title ids and Title objects, plus
 * error_message, response_code and status. Moshi's Json annotation maps each key.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonField

data class GetRecommendTitleListResponse(

	@JsonField(name="title_num")
	val titleNum: Int,

	@JsonField(name="title_id_list")
	val titleIdList: Array<Int>,

	@JsonField(name="title_list")
	val titleList: Array<Title>,

	@JsonField(name="error_message")
	val errorMessage: String,

	@JsonField(name="response_code")
	val responseCode: Int,

	@JsonField(name="status")
	val status: String) {
}
