package com.moloco.sdk.internal.publisher

import android.view.View
import app.deeplink.ToolbarController
import androidx.fragment.app.Fragment

/**
 * Navigation helpers of the app (filed under this package name). The trailing int of each call is
 * the default-argument mask the call sites carry; it selects nothing.
 */
object Navigation {
    /** Pushes fragment onto host's screen stack; show adds it above the current screen. */
    @JvmStatic
    @JvmOverloads
    fun showFragment(host: ToolbarController?, fragment: Fragment, show: Boolean = false, mask: Int = 6) {
        host?.showFragment(fragment, show, true)
    }

    /** Makes view the screen's scroll target, scrolled back to its start when its tab is tapped again. */
    @JvmStatic
    @JvmOverloads
    fun trackRecyclerView(host: ToolbarController?, view: View, offset: Int = 0, mask: Int = 6) {
        host?.trackRecyclerView(view)
    }
}
