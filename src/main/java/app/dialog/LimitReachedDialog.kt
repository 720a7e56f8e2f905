/*
 * Shows a dialog saying a purchase limit was reached, with the limit amount and an optional limit
 * list taken from the arguments. onCreateDialog checks each required child view in turn and keeps
 * the id being checked in viewId, so a missing view is named in the thrown exception. Only when
 * all are found is the binding built, filled and placed in an AlertDialog. Its positive button
 * uses DialogOkClickListener and its negative button uses BackKeyHandler.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.data.LimitReachedBinding
import app.util5.formatNumber
import com.calvotor.mage2.R

class LimitReachedDialog : BaseDialogFragment() {
    var binding: LimitReachedBinding? = null
    var callback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_age_limit_reached, null, false)
        // id of the view being looked up, reported if it is missing
        var viewId = R.id.limit_reached_text
        // Seven views are checked, but only the root, limitReachedText, limitListText and
        // separatorLine go into the binding; the remaining ones only need to exist.
        val limitReachedText: TextView? = ViewBindings.findChildViewById(view, viewId)
        if (limitReachedText != null) {
            viewId = R.id.limit_list_text
            val limitListText: TextView? = ViewBindings.findChildViewById(view, viewId)
            if (limitListText != null) {
                viewId = R.id.limit_list_title
                val limitListTitle: TextView? = ViewBindings.findChildViewById(view, viewId)
                if (limitListTitle != null) {
                    viewId = R.id.separator_line
                    val separatorLine: View? = ViewBindings.findChildViewById(view, viewId)
                    if (separatorLine != null) {
                        viewId = R.id.notice_minor_text
                        val noticeMinorText: TextView? = ViewBindings.findChildViewById(view, viewId)
                        if (noticeMinorText != null) {
                            viewId = R.id.notice_minor_image
                            val noticeMinorImage: ImageView? = ViewBindings.findChildViewById(view, viewId)
                            if (noticeMinorImage != null) {
                                viewId = R.id.turn_text
                                val turnText: TextView? = ViewBindings.findChildViewById(view, viewId)
                                if (turnText != null) {
                                    // The root is cast to ConstraintLayout, so the layout must
                                    // have that root type or the cast throws.
                                    binding = LimitReachedBinding(view as ConstraintLayout, limitReachedText, limitListText, separatorLine)
                                    val arguments = arguments
                                    if (arguments != null) {
                                        // getInt yields 0 when reachedLimit is absent, so with any
                                        // arguments present the reached text is always rewritten.
                                        // formatNumber's output fills the format string's
                                        // placeholder through String.format with the default
                                        // locale.
                                        val limit = arguments.getInt("reachedLimit")
                                        (binding!!.insertAdapter as TextView).setText(String.format(getString(R.string.purchase_limit_reached_format), limit.formatNumber()))
                                    } // if (arguments != null)
                                    val arguments2 = arguments
                                    if (arguments2 != null) {
                                        // An absent limitListText leaves the list text as
                                        // inflated.
                                        val limitList = arguments2.getString("limitListText")
                                        if (limitList != null) {
                                            (binding!!.deleteAdapter as TextView).setText(limitList)
                                        } // if (limitList != null)
                                    } // if (arguments != null)
                                    (binding!!.database as ConstraintLayout).viewTreeObserver.addOnGlobalLayoutListener(LimitDialogLayoutListener(this, 5))
                                    // The root, read through binding.database, gets the layout
                                    // listener before the builder receives it as the dialog's
                                    // content.
                                    val builder = createBuilder(context)
                                    builder.setView(binding!!.database as ConstraintLayout)
                                    builder.setPositiveButton(R.string.limit_reached_button_limits, DialogOkClickListener(this, 2))
                                    builder.setNegativeButton(R.string.limit_reached_button_close, BackKeyHandler())
                                    return builder.create()
                                } // if (turnText != null)
                            } // if (noticeMinorImage != null)
                        } // if (noticeMinorText != null)
                    } // if (separatorLine != null)
                } // if (limitListTitle != null)
            } // if (limitListText != null)
        } // if (limitReachedText != null)
        val missingId = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    } // onCreateDialog
} // class LimitReachedDialog
