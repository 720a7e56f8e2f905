/*
 * Builds a two-button exit confirmation dialog. The positive button hands kind 0 to
 * ConfirmClickListener and the negative button hands it kind 1, and the listener turns that choice
 * into a fragment result for the caller to read.
 */
package app.dialog

import com.calvotor.mage2.R
import android.app.Dialog
import android.os.Bundle

class BackConfirmDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        return createBuilder(context)
                .setTitle(getString(R.string.post_comment_title))
                .setMessage(getString(R.string.app_dialog_exit_message))
                .setPositiveButton(
                        getString(R.string.app_dialog_exit_yes),
                    ConfirmClickListener(this, 0)
                )
                .setNegativeButton(
                        getString(R.string.app_dialog_exit_no),
                    ConfirmClickListener(this, 1)
                ).create()
    }
}
