/*
 * Opens the birth date picker through the navigator, with a ContentLambda built from the stored
 * values as its date-set listener and a BirthMonthRequiredNotice as its dismiss callback. Without
 * a navigator nothing is shown and the callback is never reached from here.
 */
package app.purchaselimit

import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.deeplink.ToolbarController
import app.dialog.BirthDatePickerDialog
import app.dialog.BirthMonthRequiredNotice
import app.search.ui.ContentLambda
import com.calvotor.mage2.generated.model.PurchaseLimit

class PurchaseLimitDialogLauncher(
    private val navigator: ToolbarController?,
    private val resources: Resources,
    private val owner: LifecycleOwner,
    private val limits: Array<PurchaseLimit>,
    private val year: Int,
    private val month: Int,
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (navigator != null) {
            val datePickerDialog = BirthDatePickerDialog()
            // The picker gets an empty Bundle, so unlike the picker path in PurchaseLimitTask it
            // carries no prefilled birthYear or birthMonth.
            datePickerDialog.arguments = Bundle()
            datePickerDialog.onDateSetListener = ContentLambda(
                year,
                month,
                navigator,
                resources,
                owner,
                limits,
                callback
            )
            datePickerDialog.onDismissCallback = BirthMonthRequiredNotice(navigator, resources)
            navigator.showDialog(datePickerDialog)
        }
    }
}
