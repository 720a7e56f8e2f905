/*
 * RecyclerView that trades visibility with emptyView as its adapter empties or fills; setAdapter
 * moves dataObserver onto each new adapter and refreshes at once.
 */
package com.calvotor.mage2.ui.favorite.views.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import mage.app.core.ui.favorite.views.layouts.EmptyViewDataObserver

class RecyclerViewEmptySupport(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    private val dataObserver = EmptyViewDataObserver(this)

    var emptyViewListener: (() -> Unit)? = null

    var emptyView: View? = null

    /**
     * Does nothing when adapter or emptyView is null; with itemCount 0 the empty view shows and
     * this list hides, otherwise the reverse.
     */
    fun updateEmptyViewVisibility() {
        this.adapter?.let { adapter ->
            emptyView?.let {
                val visibilityIsVisible = (adapter.itemCount == 0)
                it.visibility = if (visibilityIsVisible) View.VISIBLE else View.GONE
                this.visibility = if (visibilityIsVisible) View.GONE else View.VISIBLE
            }
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Detaches from the old adapter first so its changes stop reaching this view.
        this.adapter?.unregisterAdapterDataObserver(dataObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(dataObserver)
        updateEmptyViewVisibility()
    }
}
