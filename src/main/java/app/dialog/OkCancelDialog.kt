package app.dialog

import android.app.AlertDialog

open class OkCancelDialog : AlertDialogFragment() {
    /**
     * Marked final so every subclass keeps exactly these two buttons, both wired to the same
     * listener.
     */
    final override fun addButtons(builder: AlertDialog.Builder) {
        val clickListener = clickListener
        builder.setPositiveButton(2131951872, clickListener)
        builder.setNegativeButton(2131951950, clickListener)
    } // addButtons
}
