package app.dialog

import android.view.ViewTreeObserver

/**
 * One-shot layout listener of NumberPickerDialog (was kind 12 of DialogLayoutListener). Runs
 * after measurement, so button widths are real here, and removes itself on the first pass.
 */
class NumberPickerLayoutListener(
    val owner: NumberPickerDialog
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        with(owner){
            equalizeButtonWidths()
            centerButtons()
        }

        owner.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
