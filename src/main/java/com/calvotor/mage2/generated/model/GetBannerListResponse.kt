/*
 * Models a banner list response, with Moshi binding each snake_case JSON key to its Kotlin
 * property through @Json.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetBannerListResponse (
	@Json(name = "banner_list")
	val bannerList: Array<Banner>,
	@Json(name = "error_message")
	val errorMessage: String,
	@Json(name = "response_code")
	val responseCode: Int,
	@Json(name = "status")
	val status: String
)
