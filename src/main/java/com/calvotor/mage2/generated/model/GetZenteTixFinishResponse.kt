/*
 * Models a finish response that carries the status fields plus a nullable list of profile icon
 * info, defaulting to null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetZenteTixFinishResponse (
	@Json(name = "error_message")
	val errorMessage: String,
	@Json(name = "response_code")
	val responseCode: Int,
	@Json(name = "status")
	val status: String,

	@Json(name = "icon_info_list")
	val iconInfoList: Array<ProfileIconInfo>? = null
)
