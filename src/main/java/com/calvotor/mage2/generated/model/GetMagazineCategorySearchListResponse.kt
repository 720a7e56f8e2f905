/*
 * Moshi decodes a magazine category search reply into this type, mapping each snake_case key named
 * in @Json to its property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetMagazineCategorySearchListResponse(
    @Json(name = "magazine_category_search_list") val magazineCategorySearchList: Array<MagazineCategorySearch>,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
