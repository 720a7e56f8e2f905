/*
 * Fixes the buttons for every subclass: a positive and a cancel button, both routed to the
 * inherited clickListener.
 */
package app.dialog

import android.app.AlertDialog
import com.calvotor.mage2.R

open class OkCancelDialog2 : AlertDialogFragment() {

    final override fun addButtons(builder: AlertDialog.Builder) {
        builder.setPositiveButton(R.string.ok_cancel_positive, clickListener)
        builder.setNegativeButton(R.string.dialog_button_cancel, clickListener)
    }
}
