/*
 * Turns a CommentConfirmDialog button click into a fragment result under the dialog's request key.
 * Kind 0 sends the comment id under resultKeyYes and any other kind under resultKeyNo, so the
 * receiver tells the answers apart by key. The clicked button index is not used.
 */
package app.dialog

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class ResultClickListener(
    private val fragment: CommentConfirmDialog,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                fragment.setFragmentResult(
                    fragment.request,
                    bundleOf("resultKeyYes" to fragment.commentId)
                )
            }
            else -> {
                fragment.setFragmentResult(
                    fragment.request,
                    bundleOf("resultKeyNo" to fragment.commentId)
                )
            }
        }
    }
}
