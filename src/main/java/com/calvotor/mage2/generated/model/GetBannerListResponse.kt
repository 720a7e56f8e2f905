package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Equality and hashCode compare bannerList by array identity, so equal-content responses differ.
 */
data class GetBannerListResponse (
	@k_2(name = "banner_list")
	val bannerList: Array<Banner>,
	@k_2(name = "error_message")
	val errorMessage: String,
	@k_2(name = "response_code")
	val responseCode: Int,
	@k_2(name = "status")
	val status: String
)
