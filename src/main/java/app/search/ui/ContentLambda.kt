/*
 * Shows a birth-date confirmation dialog once a birth year and month are both known. The class is
 * itself an (Int?, Int?) -> Unit function, so an instance can be handed over directly as a
 * callback. Each call lists every purchase limit as text, builds two PurchaseLimitTask objects
 * from the same inputs and attaches them as the dialog's positive and negative actions. It then
 * shows the dialog through the toolbar controller.
 */
package app.search.ui

import app.R
import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.deeplink.ToolbarController
import app.dialog.BirthDateDialog
import app.purchaselimit.PurchaseLimitTask
import com.calvotor.mage2.generated.model.PurchaseLimit

class ContentLambda(
    private val listTypeExcludesFree: Int,
    private val listTypeFreeCarrot: Int,
    private val toolbarController: ToolbarController?,
    private val resources: Resources,
    private val lifecycleOwner: LifecycleOwner,
    private val purchaseLimitArray: Array<PurchaseLimit>,
    private val onResume: () -> Unit
) : (Int?, Int?) -> Unit {
    override operator fun invoke(birthYear: Int?, birthMonth: Int?) {
        // The picker hands on nothing until a year and a month are chosen.
        if (birthYear == null || birthMonth == null) return
        // With no toolbar controller the call does nothing at all, because the dialog is shown
        // through it and both tasks need it.
        toolbarController?.let { controller ->
            val limitListText = purchaseLimitArray.joinToString("\n") {
                resources.getString(R.string.purchase_limit_period_for_title, "${it.jpy}")
            }
            val yesAction = PurchaseLimitTask(
                birthYear,
                birthMonth,
                lifecycleOwner,
                controller,
                resources,
                purchaseLimitArray,
                listTypeExcludesFree,
                listTypeFreeCarrot,
                onResume
            )
            // These are the same values as yesAction in a different order, so Kotlin's overload
            // resolution picks a different PurchaseLimitTask constructor for the negative button.
            val noAction = PurchaseLimitTask(
                controller,
                resources,
                lifecycleOwner,
                purchaseLimitArray,
                birthYear,
                birthMonth,
                listTypeExcludesFree,
                listTypeFreeCarrot,
                onResume
            )
            controller.show(
                BirthDateDialog().apply {
                    // The dialog gets the limit text and the chosen date as arguments, while the
                    // two actions are set as properties on the instance.
                    arguments = Bundle().apply {
                        this.putString("limitListText", limitListText)
                        this.putInt("birthYear", birthYear)
                        this.putInt("birthMonth", birthMonth)
                    }
                    positiveAction = yesAction
                    negativeAction = noAction
                }
            )
        }
    }
}
