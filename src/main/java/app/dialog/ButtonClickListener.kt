package app.dialog

import android.content.DialogInterface

/**
 * The buttons of a [BaseDialogFragment]: the pressed button's id (BUTTON_POSITIVE -1, i.e.
 * RESULT_OK; BUTTON_NEGATIVE -2; BUTTON_NEUTRAL -3) goes out as the result code; the limit list's
 * (kind 1) goes on to its next step.
 */
class ButtonClickListener(private val owner: BaseDialogFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 1) (owner as LimitListDialog).positiveCallback?.invoke() else owner.sendResult(which)
    }
}
