/*
 * Sends a dialog button click to the owner's positive action for code 0 and to its negative action
 * otherwise; a null action does nothing.
 */
package app.dialog

import android.content.DialogInterface

class ConfirmDialogClickListener(private val owner: BirthDateDialog, private val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> owner.positiveAction?.invoke()
            else -> owner.negativeAction?.invoke()
        }
    }
}
