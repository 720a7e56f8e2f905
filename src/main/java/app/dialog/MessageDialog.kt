/*
 * Shows a fixed error message with an OK button. Each time the dialog is created, it adds another
 * MessageDialogCallback built from itself to the dismiss listeners.
 */
package app.dialog

import com.calvotor.mage2.R
import android.app.Dialog
import android.os.Bundle

class MessageDialog : BaseDialogFragment() {
    var callback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = createBuilder(context)
            .setMessage(R.string.alert_error_title)
            .setPositiveButton(android.R.string.ok, BackKeyHandler())
        dismissListeners.add(MessageDialogCallback(this))
        return builder.create()
    }
}
