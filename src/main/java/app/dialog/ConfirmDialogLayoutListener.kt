/*
 * A one-shot global-layout listener: it casts its owner to the dialog that matches its kind, evens
 * out and centres that dialog's two buttons after measurement, then unregisters itself from the
 * dialog's root view.
 */
package app.dialog

import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment

/**
 * DialogLayoutListener's cases 0 to 2 and 11, moved out of that grab-bag: once the OK, deletion-confirm,
 * last-confirm and message dialogs are laid out, their two buttons get equal widths and are centred.
 */
class ConfirmDialogLayoutListener(
    val owner: Fragment,
    val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Each kind must match its owner's class, or the cast throws ClassCastException. Kinds
        // other than 0, 1, 2 and 11 do nothing, and the listener then stays registered.
        when (kind) {
            0 -> {
                owner as OkDialogFragment
                with(owner){
                    equalizeButtonWidths()
                    centerButtons()
                }

                // Removing the listener here keeps the work to the first layout pass; binding!!
                // throws if the binding is already null.
                owner.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

            1 -> {
                owner as InfoDialogFragment
                with(owner){
                    equalizeButtonWidths()
                    centerButtons()
                }

                (owner.binding!!.rootView as android.view.View).viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

            2 -> {
                owner as PurchaseInfoDialog
                with(owner){
                    equalizeButtonWidths()
                    centerButtons()
                }

                owner.binding!!.getRoot().viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

            11 -> {
                owner as ConfirmMessageDialog
                with(owner){
                    equalizeButtonWidths()
                    centerButtons()
                }
                owner.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        }
    }
}
