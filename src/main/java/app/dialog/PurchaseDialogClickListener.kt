/*
 * Handles a purchase dialog button: code 0 hands off to the owner's cancel handling, and any other
 * code sends result 7 for the owner's title, then dismisses quietly.
 */
package app.dialog

import android.content.DialogInterface

class PurchaseDialogClickListener(private val owner: FilterFragment, private val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> owner.handleCancel()
            else -> {
                owner.sendResult(7, owner.titleId2)
                owner.dismissQuietly()
            }
        }
    }
}
