/*
 * Shows a purchase confirmation with the point count from the "point" argument, 0 if absent,
 * formatted into an HTML message. It can't be cancelled, so it is left through its one button,
 * handled by DialogOkClickListener.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import com.calvotor.mage2.R

class PurchaseCompleteDialog : ResultDialogFragment() {

    private val points: Int by lazy { arguments?.getInt("point") ?: 0 }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setCancelable(false)
        return createBuilder().apply {
            setTitle(getString(R.string.purchase_complete_title))
            setMessage(Html.fromHtml(
                getString(R.string.purchase_complete_message_format).format(points),
                Html.FROM_HTML_MODE_LEGACY))
            setPositiveButton(getString(R.string.purchase_complete_button), DialogOkClickListener(this@PurchaseCompleteDialog, 4))
        }.create()
    }
}
