package viewer

import com.calvotor.mage2.R
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBindings
import app.data.MultiTypeHolder
import app.listeners.ComposeLambdaDispatcher
import app.session.DataSource
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout

/**
 * With a null page, the holder is built empty and bindComposePage must be called later to show
 * content.
 */
class ComposePageHolder(adapter: ViewerAdapter, parent: ViewGroup, composePage: ComposePage?, private val twoLinks: Boolean) : DataSource(adapter) {

    /**
     * Kotlin initializes this property before the init block runs, so layoutId is already set when
     * inflateView is called.
     */
    override val layoutId: Int = R.layout.item_compose_page

    private val binding: MultiTypeHolder

    init {
        inflateView(parent)
        val rootView = itemView
        val root = rootView as CommonViewerItemLayout
        val composeView = ViewBindings.findChildViewById<ComposeView>(rootView, R.id.compose_view)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.compose_view))
        binding = MultiTypeHolder(10, root, composeView)
        if (composePage != null) {
            bindComposePage(composePage)
        }
    }

    /**
     * setContent replaces any earlier content, so rebinding a recycled holder shows only the new
     * page.
     */
    fun bindComposePage(composePage: ComposePage) {
        val composeView = binding.second as ComposeView
        composeView.setContent {
            ComposeLambdaDispatcher(11, this, composePage)()
        }
    }
}
