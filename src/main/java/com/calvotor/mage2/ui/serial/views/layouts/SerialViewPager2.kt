/*
 * Wraps a ViewPager2 so its pages loop: scrolling past either end jumps back to the matching inner
 * page without animation. The child pager is found lazily as the first child of the inflated
 * layout, and its internal RecyclerView as the pager's first child. setAdapter records the page
 * count and attaches the listener that performs the jump.
 */
package com.calvotor.mage2.ui.serial.views.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.jalvozo.android.magazinepocket.R

/**
 * 前後に広がる無限スクロールの実装
 *
 */
class SerialViewPager2(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var itemCount = 0
    /**
     * Lazy, so it is first read after init has inflated the layout and the child exists.
     */
    private val viewPagerInfinite: ViewPager2 by lazy { getChildAt(0) as ViewPager2 }

    init {
        LayoutInflater.from(context).inflate(R.layout.serial_viewpager2, this, true)
    }

    /**
     * [ViewPager2]が内部に持つ[RecyclerView]
     */
    private val internalRecyclerView: RecyclerView by lazy { viewPagerInfinite.getChildAt(0) as RecyclerView }

    /**
     * Tab text comes from weekText[position], so the array needs at least as many entries as the
     * adapter has items.
     */
    fun attachTabs(tabLayout: TabLayout, weekText: Array<String>) {
        TabLayoutMediator(
            tabLayout,
            viewPagerInfinite,
        ) { tab, position -> tab.text = weekText[position] }.attach()
    }

    fun setCurrentPage(position: Int) {
        viewPagerInfinite.setCurrentItem(position, false)
    }

    fun <VH : RecyclerView.ViewHolder?> setAdapter(adapter: RecyclerView.Adapter<VH>) {
        viewPagerInfinite.adapter = adapter
        // Captured once; later changes to the adapter's item count are not passed to the listener.
        itemCount = adapter.itemCount
        viewPagerInfinite.offscreenPageLimit = 1
        // Each call adds another listener and keeps the earlier ones.
        internalRecyclerView.addOnScrollListener(InfiniteScrollListener(itemCount, layoutManager = internalRecyclerView.layoutManager as LinearLayoutManager))
    }

    inner class InfiniteScrollListener(
        private val pageCount: Int,
        private val layoutManager: LinearLayoutManager,
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()

            when {
                // With pageCount 9, showing page 8 while moving forward jumps to page 1, and
                // showing page 0 while moving back jumps to page 7, so the end pages act as wrap
                // points.
                firstPosition == pageCount - 1 && dx >= DEFAULT_POSITION -> {
                    recyclerView.scrollToPosition(DEFAULT_POSITION + 1)
                }
                lastPosition == DEFAULT_POSITION && dx <= DEFAULT_POSITION -> {
                    recyclerView.scrollToPosition(pageCount - 2)
                }
            }
        }
    }

    companion object {
        /**
         * Used both as the first page index and as the zero threshold for dx.
         */
        private const val DEFAULT_POSITION = 0
    }
}
