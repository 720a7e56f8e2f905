/*
 * Vertical list layout that asks the event list's view model to load more events when a downward
 * scroll runs out of content.
 */
package com.calvotor.mage2.ui.event.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.list.EventListFragment
import app.network.ResultStatus

class EventLayoutManager(private val fragment: EventListFragment) :
    LinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false) {
    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        val scrollRange = super.scrollVerticallyBy(dy, recycler, state)
        // super returns the distance actually moved; dy=30 with 10 moved leaves 20, so the end was
        // hit; negative dy never triggers.
        if (dy - scrollRange > 0) {
            // RecyclerView can not scroll any more.
            fragment.viewModel.run {
                if (loaded && sortState != ResultStatus.LOADING) loadEvents()
            }
        }
        return scrollRange
    }
}
