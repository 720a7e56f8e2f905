/*
 * Holds a parsed JSON reply with three arrays (title ids, Title objects and TitleMagazine objects)
 * plus error_message, response_code and status, each bound by Moshi's Json annotation.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonField

data class GetTelteRaListResponse(

	@JsonField(name="title_id_list")
	val titleIdList: Array<Int>,

	@JsonField(name="title_list")
	val titleList: Array<Title>,

	@JsonField(name="title_magazine_list")
	val titleMagazineList: Array<TitleMagazine>,

	@JsonField(name="error_message")
	val errorMessage: String,

	@JsonField(name="response_code")
	val responseCode: Int,

	@JsonField(name="status")
	val status: String) {
}
