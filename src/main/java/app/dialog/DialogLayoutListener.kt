package app.dialog

import android.graphics.Paint
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.achievement.dialog.FilterPickerDialog
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import search.SearchFragment

/**
 * One-shot layout listener for the dialog fragments. `kind` picks the type `owner` is cast to, so
 * an owner of another type throws ClassCastException on the first layout pass.
 */
class DialogLayoutListener(
    val owner: Fragment,
    val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Runs after measurement, so button and root widths are real here. Each branch removes this
     * listener, so the adjustment runs once per registration.
     */
    override fun onGlobalLayout() {
        when (kind) {
            // Moved out as ConfirmDialogLayoutListener.
            0, 1, 2 -> ConfirmDialogLayoutListener(owner, kind).onGlobalLayout()

            // Moved out as LimitDialogLayoutListener.
            3, 4, 5, 6, 8 -> LimitDialogLayoutListener(owner, kind, this).onGlobalLayout()

            7 -> {
                owner as NumberPickerDialogFragment
                with(owner){
                    equalizeButtonWidths()
                    centerButtons()
                }
                owner.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

            // Only centers here; button widths stay as laid out.
            9 -> {
                owner as PointExchangeDialog
                with(owner){
                    centerButtons()
                }
                owner.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

            10 -> {
                owner as FilterFragment
                with(owner){
                    equalizeButtonWidths()
                    centerButtons()
                }
                owner.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

            11 -> {
                owner as ConfirmMessageDialog
                with(owner){
                    equalizeButtonWidths()
                    centerButtons()
                }
                owner.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

            12 -> {
                owner as NumberPickerDialog
                NumberPickerLayoutListener(owner).onGlobalLayout()
                owner.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

            13 -> {
                owner as SearchFragment

                // The delayed call runs on the application scope, not a fragment scope, and is
                // started once because the listener is removed right after.
                MageApplication.getInstance().ioScope.launch(p9.O_2.a) {
                    delay(200)
                    owner.showSearchTags()
                }

                // The search listener is attached to `fallback`, so it must be removed from that
                // view's observer.
                owner.binding!!.fallback.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

            else -> {
                // Every kind not listed above must be a FilterPickerDialog.
                owner as FilterPickerDialog
                with(owner){
                    equalizeButtonWidths()
                    centerButtons()
                    val dialogWidth =
                        binding!!.root.width
                    val values = pickerValues.value.toList()
                    val picker = binding!!.valuePicker
                    var textView: TextView? = null
                    // The last TextView child wins. Its size and typeface make measurements match
                    // the picker text; without one, the default Paint settings are used.
                    try {
                        val count = picker.childCount
                        for (i in 0 until count) {
                            val child = picker.getChildAt(i)
                            if (child is TextView) {
                                textView = child
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val paint = Paint()
                    if (textView != null) {
                        paint.textSize = textView.textSize
                        paint.typeface = textView.typeface
                    }

                    // Room is kept for the ellipsis. For example, a 600 px root with "..."
                    // measuring 30 px leaves 570 px per value.
                    val newWidth = dialogWidth - paint.measureText("...")

                    // Values wider than the dialog lose characters from the end until they fit, then get an ellipsis.
                    selectedValues = values.map {
                        var value = it
                        // One character is dropped per pass and the text is re-measured until it
                        // fits.
                        if (paint.measureText(value) > newWidth) {
                            while (paint.measureText(value) > newWidth) {
                                value = value.dropLast(1)
                            }

                            value = "$value..."
                        }

                        value
                    }.toTypedArray()

                    with(binding!!.valuePicker) {
                        minValue = 0
                        maxValue = selectedValues.size - 1
                        wrapSelectorWheel = isWheelRepeat.value
                        displayedValues = selectedValues
                        val ss = selectedValues
                        // Matches against the possibly shortened strings, so an initial value that
                        // was cut or is absent gives -1.
                        value = ss.indexOf(initialValue.value)
                    }
                }

                owner.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        }
    }
}
