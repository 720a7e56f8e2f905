/*
 * Moshi model that pairs a category-search ID with its display name.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class MagazineCategorySearch(
    /** カテゴリ別検索ID */
    @Json(name = "magazine_category_search_id")
    val magazineCategorySearchId: Int,

    /** カテゴリ別検索名 */
    @Json(name = "magazine_category_search_name_text")
    val magazineCategorySearchNameText: String
)
