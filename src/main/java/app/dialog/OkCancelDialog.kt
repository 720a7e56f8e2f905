/*
 * Fixes the buttons to OK and cancel, both sent to the inherited clickListener, which tells them
 * apart by its which argument; final stops subclasses changing this.
 */
package app.dialog

import android.app.AlertDialog
import com.calvotor.mage2.R

open class OkCancelDialog : AlertDialogFragment() {
    final override fun addButtons(builder: AlertDialog.Builder) {
        val clickListener = clickListener
        builder.setPositiveButton(R.string.dialog_button_ok, clickListener)
        builder.setNegativeButton(R.string.ok_cancel_negative, clickListener)
    } // addButtons
}
