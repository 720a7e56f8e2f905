/*
 * Handles the three buttons of the comment menu dialog, reporting the choice back through the
 * fragment result API and the dialog's sendResult.
 */
package app.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

/**
 * Kind 0 posts the comment id as invisibleComment, 1 as reportComment, both under
 * requestKeyMoreDialog with RESULT_OK. Any other kind sends only BUTTON_NEGATIVE.
 */
class CommentActionClickListener(
    val dialog: CommentActionDialog,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Hide and report differ only in the bundle key that carries the comment id;
                // reading commentId.value here resolves the lazy argument on first click.
                val args = bundleOf("invisibleComment" to dialog.commentId.value)
                dialog.setFragmentResult("requestKeyMoreDialog", args)
                dialog.sendResult(Activity.RESULT_OK)
            }

            1 -> {
                val args = bundleOf("reportComment" to dialog.commentId.value)
                dialog.setFragmentResult("requestKeyMoreDialog", args)
                dialog.sendResult(Activity.RESULT_OK)
            }

            else -> {
                // The cancel button, wired with kind 2, lands here and sets no fragment result.
                dialog.sendResult(DialogInterface.BUTTON_NEGATIVE)
            }
        }
    }
}
