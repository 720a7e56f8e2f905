package app.ui.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.webview.BaseToolbarFragment

/**
 * Shows an empty view while both the search bar and toolbar flags return true; tablet layout is
 * always off.
 */
class PlaceholderFragment : BaseToolbarFragment() {
    val topBarVisible = true
    val bottomBarVisible = true
    override fun hasSearchBar(): Boolean = topBarVisible
    override fun isToolbarVisible(): Boolean = bottomBarVisible
    override fun isTabletLayout(): Boolean = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return View(context)
    }

}
