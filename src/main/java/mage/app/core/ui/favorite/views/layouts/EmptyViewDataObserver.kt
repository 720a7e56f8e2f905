package mage.app.core.ui.favorite.views.layouts

import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.ui.favorite.views.layouts.RecyclerViewEmptySupport

/**
 * Keeps a RecyclerViewEmptySupport's empty view in step with its adapter: any change of the items
 * shows the empty view instead of the list when no item is left, and the list again when one is.
 */
class EmptyViewDataObserver(private val recyclerView: RecyclerViewEmptySupport) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() = recyclerView.updateEmptyViewVisibility()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = recyclerView.updateEmptyViewVisibility()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = recyclerView.updateEmptyViewVisibility()
}
