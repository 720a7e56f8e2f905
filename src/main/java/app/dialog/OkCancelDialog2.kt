package app.dialog

import android.app.AlertDialog

open class OkCancelDialog2 : AlertDialogFragment() {

    /**
     * Final, so subclasses cannot change this pair. Both buttons report to the same clickListener.
     */
    final override fun addButtons(builder: AlertDialog.Builder) {
        builder.setPositiveButton(2131952571, clickListener)
        builder.setNegativeButton(2131951871, clickListener)
    }
}
