/*
 * A vertical linear layout manager that asks the ranking pager fragment's view model for another
 * page whenever a scroll requests more distance than the list could move.
 */
package com.calvotor.mage2.ui.ranking.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ResultStatus
import ranking.RankingPagerFragment

/**
 * 無限スクロール用のLayoutManager
 */
internal class PagingLinearLayoutManager(
    private val fragment: RankingPagerFragment
) : LinearLayoutManager(fragment.requireContext(), RecyclerView.VERTICAL, false) {

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        // d is the scroll distance left unused. For example, dy 40 with 15 scrolled gives 25. An
        // upward scroll gives d of zero or less, so it never loads.
        val d = dy - scrolled
        if (d > 0) { // スクロールが枠内に収まっていない時、枠の分データを貰う
            // if some of the scrolling data is not in the margin, get the margin data.
            with(fragment.viewModel) {
                // Skips the request while a load is still running, so repeated scroll events at
                // the bottom don't queue extra loads.
                if (loadState != ResultStatus.LOADING) {
                    loadPage(20, true, false)
                }
            }
        }
        return scrolled
    }
}
