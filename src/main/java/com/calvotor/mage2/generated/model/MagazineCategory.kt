/*
 * Moshi model for one magazine category, mapping snake_case JSON keys to Kotlin properties through
 * @Json names.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The three is_ flags are Ints, not Booleans; subscriptionImageUrl is the only field with a
 * default, which is null.
 */
data class MagazineCategory(
    @Json(name = "is_purchase")
    val isPurchase: Int,

    @Json(name = "is_search")
    val isSearch: Int,

    @Json(name = "is_subscription")
    val isSubscription: Int,

    /** 雑誌カテゴリID */
    @Json(name = "magazine_category_id")
    val magazineCategoryId: Int,

    /** 雑誌カテゴリ名 */
    @Json(name = "magazine_category_name_text")
    val magazineCategoryNameText: String,

    /** サブスクリプション画像URL */
    @Json(name = "subscription_image_url")
    val subscriptionImageUrl: String? = null
)
