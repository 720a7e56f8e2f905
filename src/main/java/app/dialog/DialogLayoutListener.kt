/*
 * A global-layout listener that dispatches on kind to the layout adjustments of several dialogs
 * and fragments, casting owner to the type each kind expects. Many kinds only forward to a
 * dedicated listener created on the spot. Kinds 7, 10 and 12 adjust the owner's buttons or picker
 * and then unregister this listener, so the work runs on one layout pass. Kind 13 schedules the
 * search tags to appear after a short delay.
 */
package app.dialog

import android.graphics.Paint
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.achievement.dialog.FilterPickerDialog
import app.achievement.dialog.FilterPickerLayoutListener
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import search.SearchFragment

class DialogLayoutListener(
    val owner: Fragment,
    val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            // Moved out as ConfirmDialogLayoutListener.
            0, 1, 2 -> ConfirmDialogLayoutListener(owner, kind).onGlobalLayout()

            // Moved out as LimitDialogLayoutListener.
            3, 4, 5, 6, 8 -> LimitDialogLayoutListener(owner, kind, this).onGlobalLayout()

            7 -> {
                // A bare cast like this smart-casts owner for the lines below and throws
                // ClassCastException if the kind does not match the owner's actual type.
                owner as NumberPickerDialogFragment
                with(owner){
                    equalizeButtonWidths()
                    centerButtons()
                }
                // Unregistering after the first pass keeps later layout passes from repeating the
                // width work; binding must be non-null here or !! throws.
                owner.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

            // Moved out as PointExchangeLayoutListener.
            9 -> PointExchangeLayoutListener(owner as PointExchangeDialog).onGlobalLayout()

            10 -> {
                owner as FilterFragment
                with(owner){
                    equalizeButtonWidths()
                    centerButtons()
                }
                owner.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

            // Moved out to ConfirmDialogLayoutListener.
            11 -> ConfirmDialogLayoutListener(owner, kind).onGlobalLayout()

            12 -> {
                owner as NumberPickerDialog
                // Unlike the forwarding kinds, this one delegates the work but unregisters this
                // listener itself afterwards.
                NumberPickerLayoutListener(owner).onGlobalLayout()
                owner.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

            13 -> {
                owner as SearchFragment

                MageApplication.getInstance().ioScope.launch(p9.O_2.a) {
                    // Waits 200 ms in a coroutine on the application's ioScope before showing the
                    // tags, so the layout callback returns at once.
                    delay(200)
                    owner.showSearchTags()
                }

                // This kind is registered on the fallback view, so it is removed from that view's
                // observer rather than the root's.
                owner.binding!!.fallback.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

            // Moved out as FilterPickerLayoutListener.
            else -> FilterPickerLayoutListener(owner as FilterPickerDialog).onGlobalLayout()

        }
    }
}
