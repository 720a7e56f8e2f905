package app.dialog

import android.view.ViewTreeObserver

/** DialogLayoutListener's case 9, moved out: centers PointExchangeDialog's buttons once laid out (their widths stay as laid out). */
class PointExchangeLayoutListener(val owner: PointExchangeDialog) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
            // Only centers here; button widths stay as laid out.
                with(owner){
                    centerButtons()
                }
                owner.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
