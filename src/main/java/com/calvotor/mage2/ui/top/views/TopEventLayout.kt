/*
 * Shows the event list from a TopViewModel as a horizontally scrolling grid of one or two rows.
 * setUp gets the view model scoped to the fragment, binds it and observes its events. Each
 * emission rebuilds the adapter in setUpRecyclerView, which picks the row count from the list size
 * and the screen width. The click listener is kept in a field so that it reaches both the adapter
 * present when it is set and any adapter built later.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.generated.model.EventInfo
import app.ui.support.observeLiveData
import viewmodels.TopViewModel
import databinding.EventBinding
import base.ListLayoutBase
import adapters.EventAdapter

@StabilityInferred(parameters = 0)
class TopEventLayout constructor(
    context: Context,
    attrs: AttributeSet
) : ListLayoutBase<EventBinding>(context, attrs, 0) {

    /**
     * This stays null until setEventClickListener runs, and adapters built before then get no
     * click handler until it is called.
     */
    private var eventClickListener: ((Int, Int) -> Unit)? = null

    private fun setUpRecyclerView(list: List<EventInfo>) {
        binding?.recyclerView?.setHasFixedSize(true)

        val eventAdapter = EventAdapter(fragment.viewLifecycleOwner, list)
        eventClickListener?.let { eventAdapter.onEventClick = it }
        binding?.recyclerView?.swapAdapter(eventAdapter, false)
        binding?.recyclerView?.let {
            val screenWidthDp = context.resources.configuration.screenWidthDp
            // At 900dp, 9 events give 2 rows and 8 give 1. At 700dp the cut is above 5, and below
            // 600dp, 4 events give 2 rows and 3 give 1.
            val size = list.size
            // One row for few items, two rows otherwise; the threshold depends on the screen width
            val spanCount = if ((screenWidthDp < 840 || size > 8) && (screenWidthDp < 600 || size > 5) && (screenWidthDp >= 600 || size > 3)) {
                2
            } else {
                1
            }
            it.layoutManager = GridLayoutManager(context, spanCount, RecyclerView.HORIZONTAL, false)
        }
        binding?.recyclerView?.visibility = View.VISIBLE
    }

    /**
     * Reaches the adapter attached now and is kept for adapters attached when later event
     * lists arrive.
     */
    fun setEventClickListener(listener: ((Int, Int) -> Unit)) {
        eventClickListener = listener
        val adapter = binding?.recyclerView?.adapter
        when (adapter) {
            is EventAdapter -> adapter.onEventClick = listener
        }
    }

    override fun setUp(fragment: Fragment) {
        super.setUp(fragment)

        // ViewModelProvider returns the same TopViewModel instance for the same fragment and
        // class, so layouts set up with one fragment share it.
        binding?.viewModel = ViewModelProvider(fragment, TopViewModel.Factory())
            .get(TopViewModel::class.java)
        binding?.viewModel?.events?.let { events ->
            events.observeLiveData(fragment) {
                setUpRecyclerView(it)
            }
        }
    }
}
