package app.top.banner

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs [starter] at the first global layout of [view], once its rows are laid out, and stops
 * listening.
 */
class DialogShownTracker(
    private val starter: () -> Unit,
    private val view: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        starter()
    }
}
