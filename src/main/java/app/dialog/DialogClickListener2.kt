package app.dialog

import android.content.DialogInterface

/**
 * A dialog's OK button: kinds 4 and 7 (ResultDialogFragment screens) return the pressed button's
 * id under their "key_mode" key; every other kind sends it as the dialog's result code.
 */
class DialogClickListener2(private val owner: BaseDialogFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            4, 7 -> (owner as ResultDialogFragment).returnResult(which)
            else -> owner.sendResult(which)
        }
    }
}
