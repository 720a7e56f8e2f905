/*
 * Shows the view model's titles as a horizontally scrolling grid of one or two rows, and stays
 * hidden until a non-empty list arrives. setUp hides both this view and the content binding's
 * root, binds the view model scoped to the fragment and observes its titles. setUpRecyclerView
 * rebuilds the adapter on each non-empty emission and then reveals both views. A click forwards a
 * title id to titleClickListener.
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
import com.calvotor.mage2.generated.model.Title
import app.ui.support.observeLiveData
import viewmodels.TopViewModel
import databinding.TodayTitleBinding
import base.ListLayoutBase
import adapters.TitleAdapter

@StabilityInferred(parameters = 0)
class TopTodayTitleLayout constructor(
    context: Context,
    attrs: AttributeSet
) : ListLayoutBase<TodayTitleBinding>(context, attrs, 0) {

    var titleClickListener: ((Int) -> Unit)? = null

    private fun setUpRecyclerView(list: List<Title>) {
        // An empty list returns before anything changes, so the layout stays hidden as setUp left
        // it, or keeps showing an earlier list if one was shown.
        if (list.isEmpty()) return

        binding?.recyclerView?.let { recyclerView ->
            recyclerView.setHasFixedSize(true)

            val adapter = TitleAdapter(
                fragment.viewLifecycleOwner,
                list
            ).apply {
                // titleClickListener is read when a click happens, so it can be assigned at any
                // time; if it is null, the click is dropped.
                onTitleClick = { titleId -> titleClickListener?.invoke(titleId) }
            }
            recyclerView.swapAdapter(adapter, false)
            val screenWidthDp = context.resources.configuration.screenWidthDp
            // For example, at 700dp, 6 titles give 2 rows and 5 give 1; below 600dp, 4 titles
            // already give 2 rows.
            val size = list.size
            // One row for few items, two rows otherwise; the threshold depends on the screen width
            val spanCount = if ((screenWidthDp < 840 || size > 8) && (screenWidthDp < 600 || size > 5) && (screenWidthDp >= 600 || size > 3)) {
                2
            } else {
                1
            }
            recyclerView.layoutManager = GridLayoutManager(context, spanCount, RecyclerView.HORIZONTAL, false)
        }
        visibility = View.VISIBLE
        binding?.contentBinding?.root?.visibility = View.VISIBLE
    }

    override fun setUp(fragment: Fragment) {
        super.setUp(fragment)
        visibility = View.GONE
        binding?.contentBinding?.root?.visibility = View.GONE

        binding?.viewModel = ViewModelProvider(fragment, TopViewModel.Factory())
            .get(TopViewModel::class.java)
        binding?.viewModel?.titles?.let { titles ->
            titles.observeLiveData(fragment) {
                setUpRecyclerView(it)
            }
        }
    }
}
