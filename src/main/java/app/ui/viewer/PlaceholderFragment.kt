/*
 * A fragment with a phone layout whose hasSearchBar and isToolbarVisible both return true, through
 * topBarVisible and bottomBarVisible. Its content is an empty View built from its context.
 */
package app.ui.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.webview.BaseToolbarFragment

class PlaceholderFragment : BaseToolbarFragment() {
    val topBarVisible = true
    val bottomBarVisible = true
    override val hasSearchBar: Boolean get() = topBarVisible
    override val isToolbarVisible: Boolean get() = bottomBarVisible
    override val isTabletLayout: Boolean get() = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return View(context)
    }

}
