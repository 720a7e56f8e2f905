package purchase

import analytics.AnalyticsEvent
import profile.PointShopFragment

/**
 * What the point shop (kind 6) does once the store's purchase of a point pack is saved on the
 * server: reports the bought points beside those held before, and loads the shop and the held
 * points again.
 */
class PurchaseResultLambda(
    private val fragment: PointShopFragment,
    private val point: Int,
    private val heldPoint: Int,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        fragment.trackEvent(AnalyticsEvent.POINTSHOP_TOP_PURCHASE_POINT, mapOf("point" to point, "held_point" to heldPoint))
        fragment.viewModel.loadFilter(fragment.assetType)
    }
}
