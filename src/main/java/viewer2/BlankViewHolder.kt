package viewer2

import adapter.PageAdapter
import android.view.ViewGroup
import com.calvotor.mage2.R
import app.session.DataSource

/**
 * This inflates the shared page layout but never binds a page into it.
 */
class BlankViewHolder(
    adapter: PageAdapter,
    parent: ViewGroup,
) : DataSource(adapter) {
    override val layoutId: Int
        get() = R.layout.view_viewer_horizontal_page_item

    init {
        inflateView(parent)
    }
}
