/*
 * Builds a non-cancelable info dialog that shows the pointTotal, telteRaNum and ticketNum values.
 * After checking every required view, it stores three text views in the binding's title, icon and
 * body slots, fills them, attaches a layout listener, and then builds the dialog through
 * createDialog with a fixed title. The binding is released when the view is destroyed.
 */
package app.dialog

import com.calvotor.mage2.R
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.data.ConstraintLayoutBinding

class PurchaseInfoDialog : TicketDialogFragment() {

    var binding: ConstraintLayoutBinding? = null

    @Suppress("DEPRECATION")
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_purchase_info, null, false)

        // Every view looked up here has to be present in the layout.
        fun requireChild(id: Int): View {
            val child: View? = ViewBindings.findChildViewById(view, id)
            return child ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Each lookup throws when the view is missing or has another type, so a layout mismatch
        // fails at creation.
        requireChild(R.id.caption_point) as TextView
        requireChild(R.id.caption_ticket) as TextView
        requireChild(R.id.info_label) as TextView
        val pointValueView = requireChild(R.id.point_value) as TextView
        requireChild(R.id.point_value_unit) as TextView
        val messageView = requireChild(R.id.present_message) as TextView
        requireChild(R.id.present_note) as TextView
        val ticketValueView = requireChild(R.id.ticket_value) as TextView
        requireChild(R.id.title_note) as TextView
        requireChild(R.id.title_text) as TextView
        // The slots do not match their contents by name: titleView holds the point value, iconView
        // the present message and bodyView the ticket value.
        binding = ConstraintLayoutBinding().also {
            it.rootView = view as ConstraintLayout
            it.titleView = pointValueView
            it.iconView = messageView
            it.bodyView = ticketValueView
        }

        // Together with setCanceledOnTouchOutside(false) below, this keeps back presses and
        // outside taps from closing the dialog.
        isCancelable = false

        // A non-null local copy shadows the field, so the calls that follow need no null checks.
        val binding = binding!!
        (binding.titleView as TextView).setText(pointTotal.value, TextView.BufferType.NORMAL)
        (binding.iconView as TextView).setText(telteRaNum.value, TextView.BufferType.NORMAL)
        (binding.bodyView as TextView).setText(ticketNum.value, TextView.BufferType.NORMAL)
        // Attached before the dialog is built, so it sees the first layout of the content view.
        binding.getRoot().viewTreeObserver.addOnGlobalLayoutListener(ConfirmDialogLayoutListener(this, 2))

        return createDialog(R.string.purchase_info_dialog_title, binding.getRoot())
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that no views are held after destruction; the next onCreateDialog sets a new
        // binding.
        binding = null
    }
}
