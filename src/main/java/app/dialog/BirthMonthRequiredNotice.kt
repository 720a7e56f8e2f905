package app.dialog

import android.content.res.Resources
import app.deeplink.ToolbarController
import com.calvotor.mage2.R

/**
 * What closing the birth-month picker without a choice shows: that the purchase can't go on
 * (DialogActionLambda's case 16, moved out).
 */
class BirthMonthRequiredNotice(private val context: ToolbarController?, private val value: Resources) : () -> Unit {
    override fun invoke() {
        val string = value.getString(R.string.dialog_operation_unavailable)
        val createDialogByText =
            DialogFactory.createDialogByText("", string, false)
        context?.showDialog(createDialogByText)
    }
}
