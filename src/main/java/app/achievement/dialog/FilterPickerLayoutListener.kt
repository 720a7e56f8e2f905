package app.achievement.dialog

import android.graphics.Paint
import android.view.ViewTreeObserver
import android.widget.TextView

/**
 * FilterPickerDialog's one-shot layout listener (DialogLayoutListener's last kind, moved out): once
 * the dialog is measured, it evens the buttons and fills the wheel with the values, each shortened
 * to the dialog's width.
 */
class FilterPickerLayoutListener(val owner: FilterPickerDialog) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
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
                    for (i in 0 until picker.childCount) {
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
                    // Matches against the full, unshortened values, so only an initial value
                    // that is absent gives -1.
                    value = values.indexOf(initialValue.value)
                }
            }

            owner.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
