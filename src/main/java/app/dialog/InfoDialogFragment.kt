/*
 * Builds a non-cancelable info dialog from an inflated layout whose ten required text views are
 * checked one by one before use. When all of them exist, three are kept in a
 * ConstraintLayoutBinding as title, icon and body views. These are filled from pointTotal,
 * telteRaNum and ticketNum, and a ConfirmDialogLayoutListener of kind 1 is attached to the root.
 * The dialog is then built through createDialogBuilder, and the binding is held only until
 * onDestroyView.
 */
package app.dialog

import com.calvotor.mage2.R
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.data.ConstraintLayoutBinding

class InfoDialogFragment : TicketDialogFragment() {

    /**
     * Null outside the dialog view's lifetime; the !! uses below rely on createDialog having just
     * assigned it.
     */
    var binding: ConstraintLayoutBinding? = null

    override fun createDialog(
        savedInstanceState: Bundle?
    ): Dialog {

        // Inflated without a parent, so the root's layout params are not applied at this point;
        // the dialog supplies the container later.
        val dialogView = layoutInflater.inflate(
            R.layout.result_get_ticket_dialog
            , null, false
        )

        // Every required child view must be present, otherwise the missing id is reported.
        var id = R.id.caption_point
        // id is set to each view before it is tested, so when, for example, caption_ticket is
        // missing, the chain stops with id still holding R.id.caption_ticket and that name goes
        // into the exception.
        if (ViewBindings.findChildViewById<TextView>(dialogView, R.id.caption_point) != null) {
            id = R.id.caption_ticket
            if (ViewBindings.findChildViewById<TextView>(dialogView, R.id.caption_ticket) != null) {
                id = R.id.info_label
                if (ViewBindings.findChildViewById<TextView>(dialogView, R.id.info_label) != null) {
                    id = R.id.point_value
                    // Only point_value, present_message and ticket_value are kept; the other seven
                    // views are checked for presence and then dropped.
                    val titleTextView = ViewBindings.findChildViewById<TextView>(dialogView, R.id.point_value)
                    if (titleTextView != null) {
                        id = R.id.point_value_unit
                        if (ViewBindings.findChildViewById<TextView>(dialogView, R.id.point_value_unit) != null) {
                            id = R.id.present_message
                            val iconTextView = ViewBindings.findChildViewById<TextView>(dialogView, R.id.present_message)
                            if (iconTextView != null) {
                                id = R.id.present_note
                                if (ViewBindings.findChildViewById<TextView>(dialogView, R.id.present_note) != null) {
                                    id = R.id.ticket_value
                                    val bodyTextView = ViewBindings.findChildViewById<TextView>(dialogView, R.id.ticket_value)
                                    if (bodyTextView != null) {
                                        id = R.id.title_note
                                        if (ViewBindings.findChildViewById<TextView>(dialogView, R.id.title_note) != null) {
                                            id = R.id.title_text
                                            if (ViewBindings.findChildViewById<TextView>(dialogView, R.id.title_text) != null) {
                                                // Assumes the layout's root is a ConstraintLayout;
                                                // any other root type throws ClassCastException
                                                // here.
                                                val layout = dialogView as ConstraintLayout
                                                this.binding = ConstraintLayoutBinding().also {
                                                    it.rootView = layout
                                                    it.titleView = titleTextView
                                                    it.iconView = iconTextView
                                                    it.bodyView = bodyTextView
                                                }

                                                // Together with setCanceledOnTouchOutside(false)
                                                // below, neither a back press nor an outside tap can
                                                // close the dialog.
                                                this.isCancelable = false

                                                // The point total goes to point_value, telteRaNum to
                                                // present_message and the ticket count to
                                                // ticket_value, matching the views stored above.
                                                with(this.binding!!){
                                                    (titleView as TextView).setText(pointTotal.value, TextView.BufferType.NORMAL)
                                                    (iconView as TextView).setText(telteRaNum.value, TextView.BufferType.NORMAL)
                                                    (bodyView as TextView).setText(ticketNum.value, TextView.BufferType.NORMAL)
                                                }

                                                (this.binding!!.rootView as ConstraintLayout).viewTreeObserver.addOnGlobalLayoutListener(ConfirmDialogLayoutListener(this, 1))

                                                // createDialogBuilder receives the title resource
                                                // and the bound root view; the created dialog is
                                                // then made to ignore outside taps.
                                                return this
                                                    .createDialogBuilder(R.string.info_dialog_title, this.binding!!.rootView as ConstraintLayout).create()
                                                    .also {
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
        // Reached only when a check fails; getResourceName turns the last tested id into its full
        // resource name for the message.
        val resourceName = dialogView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so the destroyed views are not referenced through this fragment.
        this.binding = null
    }
}
