package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Html

class PurchaseCompleteDialog : ResultDialogFragment() {

    private val points: Int by lazy { arguments?.getInt("point") ?: 0 }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside touches do not dismiss this dialog.
        setCancelable(false)
        return createBuilder().apply {
            setTitle(getString(2131952658))
            // The points value is put into the format string before HTML parsing. If the argument
            // is missing, 0 is shown.
            setMessage(Html.fromHtml(
                getString(2131952656).format(points),
                Html.FROM_HTML_MODE_LEGACY))
            setPositiveButton(getString(2131952667), DialogOkClickListener(this@PurchaseCompleteDialog, 4))
        }.create()
    }
}
