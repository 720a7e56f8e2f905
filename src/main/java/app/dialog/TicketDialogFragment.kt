package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import com.calvotor.mage2.R

/**
 * Base of the dialogs that show three figures (points, titles, tickets) from their arguments and
 * report the pressed button (returnResult) under their mode as the result key. An OK dialog can also hand a ticket id ("ticket_id") to the
 * screen that asked for it, when its arguments ask it to ("proceed_to_acquire").
 */
abstract class TicketDialogFragment : ResultDialogFragment() {
    val pointTotal: Lazy<String?> = lazy { arguments?.getString("pointTotal") }
    val telteRaNum: Lazy<String?> = lazy { arguments?.getString("telteRaNum") }
    val ticketNum: Lazy<String?> = lazy { arguments?.getString("ticketNum") }
    val ticketId: String
        get() = arguments?.getString("ticket_id").orEmpty()
    var proceedToAcquire = false
    private val result = Bundle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        proceedToAcquire = arguments?.getBoolean("proceed_to_acquire") ?: false
    }

    /** The dialog; subclasses build it from their layout. */
    open fun createDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = createDialog(savedInstanceState)

    /** A builder titled [titleResId] around [view], with OK and Cancel reporting their button. */
    fun createDialogBuilder(titleResId: Int, view: View): AlertDialog.Builder =
        createBuilder()
            .setTitle(titleResId)
            .setView(view)
            .setPositiveButton(android.R.string.ok, DialogButtonListener(this, 0))
            .setNegativeButton(R.string.cancel, DialogButtonListener(this, 1))

    fun createDialog(titleResId: Int, view: View): AlertDialog.Builder = createDialogBuilder(titleResId, view)

    /** Reports the OK button under this dialog's mode. */
    fun setResult() {
        result.putInt("ExtensionDialogBasedialogResult", DialogInterface.BUTTON_POSITIVE)
        returnResult(DialogInterface.BUTTON_POSITIVE)
    }

    /** Puts the ticket to hand on into the result. */
    fun setCurrentItemId() {
        result.putString("ticket_id", ticketId)
    }

    /** Sends the result to the screen listening under this dialog's mode. */
    fun requestTicket() {
        setFragmentResult(resultKey.value as String, Bundle(result))
    }
}
