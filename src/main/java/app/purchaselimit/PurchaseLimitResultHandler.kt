/*
 * Reacts to the outcome of the profile save. On SUCCESS it works out the selected value from the
 * birth year and month, then shows a MessageDialog whose callback runs the purchase-limit check.
 * Any other result, or a missing navigator, does nothing.
 */
package app.purchaselimit

import android.content.res.Resources
import app.deeplink.ToolbarController
import app.dialog.MessageDialog
import app.network.ResultStatus
import app.util5.calculateYearsSince
import com.calvotor.mage2.generated.model.PurchaseLimit

class PurchaseLimitResultHandler(
    private val navigator: ToolbarController?,
    private val resources: Resources,
    private val limits: Array<PurchaseLimit>,
    private val year: Int,
    private val month: Int,
    private val categoryId: Int,
    private val typeId: Int,
    private val callback: () -> Unit,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (result == ResultStatus.SUCCESS) {
            // calculateYearsSince turns the saved birth year and month into the value passed to
            // PurchaseLimitCheckAction as selected.
            val selected = calculateYearsSince(year, month)
            if (navigator != null) {
                val dialog = MessageDialog()
                dialog.callback = PurchaseLimitCheckAction(
                    limits,
                    categoryId,
                    typeId,
                    selected,
                    navigator,
                    resources,
                    callback
                )
                navigator.showDialog(dialog)
            }
        }
    }
}
