package app.dialog

import android.content.DialogInterface

/** A dialog button that only closes the dialog (the alert dialog closes itself on any button). */
class BackKeyHandler : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
