/*
 * Looks up the purchase limit that applies to the given year, month and selected value. If one is
 * found it shows the limit dialog with that limit's jpy amount, otherwise it runs the fallback
 * callback.
 */
package app.purchaselimit

import android.content.res.Resources
import app.ads2.findApplicableLimit
import app.ads2.showPurchasedLimitDialog
import app.deeplink.ToolbarController
import com.calvotor.mage2.generated.model.PurchaseLimit

class PurchaseLimitCheckAction(
   private val limits: Array<PurchaseLimit>,
   private val year: Int,
   private val month: Int,
   private val selected: Int,
   private val navigator: ToolbarController,
   private val resources: Resources,
   private val onNoLimit: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val limit = findApplicableLimit(
            limits,
            year,
            month,
            selected
        )
        if (limit != null) {
            val jpy = limit.jpy
            showPurchasedLimitDialog(
                navigator,
                resources,
                limits,
                jpy,
                year
            )
        } else {
            // A null result from findApplicableLimit is the only path that reaches onNoLimit; the
            // dialog path never calls it.
            onNoLimit.invoke()
        }
    }
}
