/*
 * Shows a non-cancelable OK dialog from the ok_dialog layout after checking that its message and
 * title views exist. When the key_mode argument is okDialog, it swaps their text for an
 * account-deletion failure. Pressing OK records the result and, if proceedToAcquire is set,
 * selects the current item, clears the flag and requests a ticket. The fragment dismisses itself
 * only when ticketId is non-empty after those steps.
 */
package app.dialog

import com.calvotor.mage2.R
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.OkDialogBinding

class OkDialogFragment : TicketDialogFragment() {

    var binding: OkDialogBinding? = null

    /**
     * Fixed to true for this dialog, overriding the inherited value.
     */
    override val isStubActivity = true

    override fun createDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        val view = layoutInflater.inflate(R.layout.ok_dialog, null, false)
        // Every required child view must be present, otherwise the missing id is reported.
        var id = R.id.message_text
        if (ViewBindings.findChildViewById<TextView>(view, R.id.message_text) != null) {
            id = R.id.title_text
            if (ViewBindings.findChildViewById<TextView>(view, R.id.title_text) != null) {
                this.binding = OkDialogBinding(view as ConstraintLayout, 0)
                // The layout tells of the deletion; a failed one ("okDialog") offers to try again.
                if (arguments?.getString("key_mode") == "okDialog") {
                    // These lookups find the same views already checked above, so the !! cannot
                    // fail here.
                    view.findViewById<TextView>(R.id.title_text)!!.setText(R.string.account_delete_failed_title)
                    view.findViewById<TextView>(R.id.message_text)!!.setText(R.string.account_delete_failed_message)
                }
                this.isCancelable = false
                // Kind 0 of ConfirmDialogLayoutListener is attached to the root so it runs once
                // the dialog content has been laid out.
                this.binding!!.root.viewTreeObserver.addOnGlobalLayoutListener(
                        ConfirmDialogLayoutListener(this, 0)
                )

                return this.createBuilder()
                    .also {
                        it.setView(this.binding!!.root)
                    }
                    .setPositiveButton(android.R.string.ok
                    ) { _, _ ->
                        with(this) {
                            setResult()
                            // The flag is cleared before requestTicket runs, so a later OK press
                            // skips the request unless something sets the flag again.
                            if (proceedToAcquire) {
                                setCurrentItemId()
                                proceedToAcquire = false
                                requestTicket()
                            }
                        }

                        if (this.ticketId.isNotEmpty()) {
                            dismiss()
                        }
                    }
                    .create()
                    .also {
                        it.setCanceledOnTouchOutside(false)
                    }
            }
        }
        // Reached only when a check fails; if message_text is missing, id still names it and the
        // title check never runs.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view so the binding does not outlive the layout it wraps.
        this.binding = null
    }
}
