package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * iconInfoList defaults to null when omitted; callers must handle null separately from empty.
 */
data class GetZenteTixFinishResponse (
	@k_2(name = "error_message")
	val errorMessage: String,
	@k_2(name = "response_code")
	val responseCode: Int,
	@k_2(name = "status")
	val status: String,

	@k_2(name = "icon_info_list")
	val iconInfoList: Array<ProfileIconInfo>? = null
)
