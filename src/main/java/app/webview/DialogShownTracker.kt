package app.webview

import androidx.activity.OnBackPressedCallback

/**
 * The back key of a [BaseToolbarFragment] screen: it goes to the screen's resetToolbar, which each
 * screen overrides to step back within itself or to hand the press on to the host.
 */
class DialogShownTracker(private val fragment: BaseToolbarFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.resetToolbar()
    }
}
