/*
 * Holds one magazine category's integer fields and name text as a data class.
 */
package app.comic

/**
 * Only subscriptionImageUrl may be null.
 */
data class MagazineCategory(
    val magazineCategoryId: Int,
    val isPurchase: Int,
    val isSearch: Int,
    val isSubscription: Int,
    val magazineCategoryNameText: String,
    val subscriptionImageUrl: String?
)
