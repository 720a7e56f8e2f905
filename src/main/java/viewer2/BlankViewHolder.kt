/*
 * A view holder that inflates the horizontal page item layout on construction and binds no page
 * content into it.
 */
package viewer2

import android.view.ViewGroup
import com.calvotor.mage2.R
import app.session.ItemViewHolder
import app.viewer.callbacks.ViewerCallbacks

class BlankViewHolder(
    adapter: ViewerCallbacks,
    parent: ViewGroup,
) : ItemViewHolder(adapter) {
    override val layoutId: Int
        get() = R.layout.view_viewer_horizontal_page_item

    init {
        inflateView(parent)
    }
}
