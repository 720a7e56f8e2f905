/*
 * Holds a viewer page drawn by Compose. After inflating item_compose_page, the constructor finds
 * the required compose_view once, and each bindComposePage call replaces its content with a
 * ViewerInfoPage for the given item.
 */
package viewer

import com.calvotor.mage2.R
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBindings
import app.session.ItemViewHolder
import app.viewer.callbacks.ViewerCallbacks
import app.viewer.item.InfoItem
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout

class ComposePageHolder(adapter: ViewerCallbacks, parent: ViewGroup, composePage: InfoItem?, private val twoLinks: Boolean) : ItemViewHolder(adapter) {

    /**
     * This is set at declaration, ahead of the init block, so the layout id is in place when
     * inflateView runs.
     */
    override val layoutId: Int = R.layout.item_compose_page

    private val composeView: ComposeView

    init {
        inflateView(parent)
        val rootView = itemView
        rootView as CommonViewerItemLayout
        composeView = ViewBindings.findChildViewById<ComposeView>(rootView, R.id.compose_view)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.compose_view))
        // A null item leaves the view empty until bindComposePage is called.
        if (composePage != null) {
            bindComposePage(composePage)
        }
    }

    fun bindComposePage(composePage: InfoItem) {
        composeView.setContent {
            ViewerInfoPage(source, composePage)
        }
    }
}
