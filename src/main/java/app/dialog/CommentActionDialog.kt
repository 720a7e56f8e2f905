/*
 * Builds a bottom-sheet-styled alert dialog that offers to hide or report a comment, or to cancel.
 * onCreateDialog inflates the layout and checks that every required view is present. It then wraps
 * the views in a binding and wires the three text views to CommentActionClickListener with kinds
 * 0, 1 and 2. The comment id is read lazily from the fragment arguments, and the binding is
 * dropped in onDestroyView.
 */
package app.dialog

import com.calvotor.mage2.R
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import app.dialog.CommentMoreBinding as LayoutBinding

class CommentActionDialog : BaseDialogFragment() {
    /**
     * Resolved on first read of value. getInt yields 0 for a missing key, so the !! throws only
     * when no arguments bundle was set at all.
     */
    val commentId = lazy {
        arguments?.getInt(ARG_COMMENT_ID)!!
    }
    var binding: LayoutBinding? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The layout is inflated with no parent and left unattached; its root is handed to the
        // dialog through setView below.
        val binding = layoutInflater.inflate(
            R.layout.dialog_more_comment,
            null,
            false
        )

        // Every view of the layout is required, as in a generated view binding
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(id))

        val tvCancel =
            ViewBindings.findChildViewById<TextView>(binding, R.id.tvCancel) ?: missingView(R.id.tvCancel)
        val tvInvisibleComment =
            ViewBindings.findChildViewById<TextView>(binding, R.id.tvInvisibleComment) ?: missingView(R.id.tvInvisibleComment)
        val tvReportComment =
            ViewBindings.findChildViewById<TextView>(binding, R.id.tvReportComment) ?: missingView(R.id.tvReportComment)
        // tvTitle is only checked for presence, not kept; the binding has no field for it.
        ViewBindings.findChildViewById<TextView>(binding, R.id.tvTitle) ?: missingView(R.id.tvTitle)
        val dividerFirst =
            ViewBindings.findChildViewById<View>(binding, R.id.divider_first) ?: missingView(R.id.divider_first)
        val dividerSecond =
            ViewBindings.findChildViewById<View>(binding, R.id.divider_second) ?: missingView(R.id.divider_second)
        val dividerThird =
            ViewBindings.findChildViewById<View>(binding, R.id.divider_third) ?: missingView(R.id.divider_third)
        // The cast requires the layout root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        this.binding =
            LayoutBinding(binding as ConstraintLayout, tvCancel, tvInvisibleComment, tvReportComment, dividerFirst, dividerSecond, dividerThird)

        tvInvisibleComment.setOnClickListener(CommentActionClickListener(this, 0))
        // This line and the next read views through this.binding, so they must run after the
        // assignment above.
        this.binding!!.tvReportComment.setOnClickListener(CommentActionClickListener(this, 1))
        this.binding!!.tvCancel.setOnClickListener(CommentActionClickListener(this, 2))
        val builder = createAlertDialogBuilder(R.style.M2Theme_BottomSheetDialog, requireContext())
        return builder.run {
            setView(this@CommentActionDialog.binding!!.root)
            create()
        }.apply {
            // A transparent window background means only the layout's own drawing is visible
            // around the menu.
            this.window?.setBackgroundDrawable(
                ColorDrawable(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.transparent,
                        null
                    )
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no views after its view is gone; any binding!! read after
        // this point throws.
        this.binding = null
    }

    companion object {
        /** The argument naming the comment the menu acts on. */
        const val ARG_COMMENT_ID = "commentId"
    }
}
