/*
 * Once a purchase-limit or birth-date dialog has been laid out, makes its buttons one width and
 * centres them, then unregisters the listener so this runs on one layout pass only.
 */
package app.dialog

import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment

/**
 * DialogLayoutListener's cases of the purchase-limit and birth-month dialogs (3 to 6, 8), moved out: once laid out,
 * the dialog's buttons get one width and are centred. [registered] is the listener to remove.
 */
class LimitDialogLayoutListener(
    val owner: Fragment,
    val kind: Int,
    private val registeredListener: ViewTreeObserver.OnGlobalLayoutListener? = null
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Without a given listener the object removes itself; a caller that added a different object
     * passes it, because removal only drops the exact instance that was added and a wrong one
     * would leave it running on every layout.
     */
    private val registered get() = registeredListener ?: this

    override fun onGlobalLayout() {
        // A kind not listed here does nothing and leaves the listener registered.
        when (kind) {
            3 -> {
                owner as LimitListDialog
                with(owner){
                    equalizeButtonWidths()
                    centerButtons()
                }

                // The binding must still exist at this point; if the view is gone, the !! throws.
                owner.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(registered)
            }

            4 -> {
                owner as BirthDateDialog
                with(owner){
                    equalizeButtonWidths()
                    centerButtons()
                }
                owner.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(registered)
            }

            8 -> {
                owner as BirthDatePickerDialog
                with(owner){
                    equalizeButtonWidths()
                    centerButtons()
                }
                owner.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(registered)
            }

            5 -> {
                owner as LimitReachedDialog
                with(owner){
                    equalizeButtonWidths()
                    centerButtons()
                }
                owner.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(registered)
            }

            6 -> {
                owner as PurchaseLimitDialog
                with(owner){
                    equalizeButtonWidths()
                    centerButtons()
                }

                owner.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(registered)
            }
        }
    }
}
