/*
 * Holds a parsed JSON reply with magazine ids, Magazine objects and status fields. Moshi's Json
 * annotation binds each property to its snake_case key.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonField

data class GetPurchasedMagazineListResponse(

	@JsonField(name="magazine_id_list")
	val magazineIdList: Array<Int>,

	@JsonField(name="magazine_list")
	val magazineList: Array<Magazine>,

	@JsonField(name="error_message")
	val errorMessage: String,

	@JsonField(name="response_code")
	val responseCode: Int,

	@JsonField(name="status")
	val status: String) {
}
