/*
 * Holds a decoded magazine category list response; every property is non-null with no default, and
 * Moshi maps each snake_case key by name.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class GetMagazineCategoryListResponse (

    @JsonName(name = "magazine_category_list")
    val magazineCategoryList: Array<MagazineCategory>,

    @JsonName(name = "error_message")
    val errorMessage: String,

    @JsonName(name = "response_code")
    val responseCode: Int,

    @JsonName(name = "status")
    val status: String
)
