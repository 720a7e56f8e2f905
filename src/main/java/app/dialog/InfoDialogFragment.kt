package app.dialog

import com.calvotor.mage2.R
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.data.ConstraintLayoutBinding

/**
 * Shows three ticket values in a dialog that cannot be cancelled by back press or outside touch.
 */
class InfoDialogFragment : TicketDialogFragment() {

    var binding: ConstraintLayoutBinding? = null

    override fun createDialog(
        savedInstanceState: Bundle?
    ): Dialog {

        val dialogView = layoutInflater.inflate(
            R.layout.result_get_ticket_dialog
            , null, false
        )

        // Every required child view must be present, otherwise the missing id is reported.
        var id = 2131362022
        // Checks run in order, and `id` is set before each one, so the error names the first
        // missing view.
        if (ViewBindings.findChildViewById<TextView>(dialogView, 2131362022) != null) {
            id = 2131362023
            if (ViewBindings.findChildViewById<TextView>(dialogView, 2131362023) != null) {
                id = 2131362363
                if (ViewBindings.findChildViewById<TextView>(dialogView, 2131362363) != null) {
                    id = 2131362700
                    // Only title, icon and body are kept. The other ids are checked for presence
                    // only.
                    val titleTextView = ViewBindings.findChildViewById<TextView>(dialogView, 2131362700)
                    if (titleTextView != null) {
                        id = 2131362706
                        if (ViewBindings.findChildViewById<TextView>(dialogView, 2131362706) != null) {
                            id = 2131362759
                            val iconTextView = ViewBindings.findChildViewById<TextView>(dialogView, 2131362759)
                            if (iconTextView != null) {
                                id = 2131362763
                                if (ViewBindings.findChildViewById<TextView>(dialogView, 2131362763) != null) {
                                    id = 2131362968
                                    val bodyTextView = ViewBindings.findChildViewById<TextView>(dialogView, 2131362968)
                                    if (bodyTextView != null) {
                                        id = 2131363010
                                        if (ViewBindings.findChildViewById<TextView>(dialogView, 2131363010) != null) {
                                            id = 2131363012
                                            if (ViewBindings.findChildViewById<TextView>(dialogView, 2131363012) != null) {
                                                // The inflated root must be a ConstraintLayout, or
                                                // this cast throws.
                                                val layout = dialogView as ConstraintLayout
                                                this.binding = ConstraintLayoutBinding().also {
                                                    it.rootView = layout
                                                    it.titleView = titleTextView
                                                    it.iconView = iconTextView
                                                    it.bodyView = bodyTextView
                                                }

                                                this.isCancelable = false

                                                with(this.binding!!){
                                                    // Values are read once, when the dialog is created.
                                                    (titleView as TextView).setText(pointTotal.value, TextView.BufferType.NORMAL)
                                                    (iconView as TextView).setText(telteRaNum.value, TextView.BufferType.NORMAL)
                                                    (bodyView as TextView).setText(ticketNum.value, TextView.BufferType.NORMAL)
                                                }

                                                // Kind 1 matches the removal from `rootView` in the
                                                // listener.
                                                (this.binding!!.rootView as ConstraintLayout).viewTreeObserver.addOnGlobalLayoutListener(ConfirmDialogLayoutListener(this, 1))

                                                return this
                                                    .createDialogBuilder(2131951648, this.binding!!.rootView as ConstraintLayout).create()
                                                    .also {
                                                        // Together with `isCancelable = false`, this leaves
                                                        // only the dialog's own buttons to close it.
                                                        it.setCanceledOnTouchOutside(false)
                                                    }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name for the error message.
        val resourceName = dialogView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released with the view, so the listener must have run before this point.
        this.binding = null
    }
}
