/*
 * Turns a press on the back-confirm dialog into a fragment result under
 * requestKeyBackConfirmDialog. Kind 0 puts resultKeyYes in the bundle and any other kind puts
 * resultKeyNo, so the receiver tells the answer by which key is present; the dialog and which
 * arguments go unused.
 */
package app.dialog

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class ConfirmClickListener(
    private val fragment: BackConfirmDialogFragment,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> with(fragment) {
                setFragmentResult(
                    "requestKeyBackConfirmDialog",
                    bundleOf("resultKeyYes" to "")
                )
            }

            else -> with(fragment) {
                setFragmentResult(
                    "requestKeyBackConfirmDialog",
                    bundleOf("resultKeyNo" to "")
                )
            }
        }
    }
}
