package app.comic

/**
 * One row of the MagazineCategory table, its fields in column order.
 */
data class MagazineCategory2(
    @JvmField val magazineCategoryId: Int,
    @JvmField val isPurchase: Int,
    @JvmField val isSearch: Int,
    @JvmField val isSubscription: Int,
    @JvmField val magazineCategoryNameText: String?,
    @JvmField val subscriptionImageUrl: String?
)
