/*
 * Wraps a badge callback and its purchase state into a no-argument function that passes that state
 * on when invoked.
 */
package app.titledetail2

import app.data.history.PurchaseState
import kotlin.jvm.internal.Lambda

class BadgeClickAction(val onBadgeClick: (PurchaseState) -> Unit, val badgeType: PurchaseState) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onBadgeClick(badgeType)
    }
}
