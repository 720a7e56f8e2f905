/*
 * Large banner carousel: an AutoScrollRecyclerView of banners paired with a TabLayout that serves
 * as a page indicator. When a banner list arrives, observeBanners hands the adapter and a fresh
 * AutoScroller to the base class setup, then rebuilds one tab per banner. startScrollOffsetX
 * overrides the base class and measures how far the first visible page is from being centred.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings

import com.google.android.material.tabs.TabLayout
import com.calvotor.mage2.R
import app.top.banner.BannerSectionView
import app.top.banner.TopBannerScrollListener
import com.calvotor.mage2.databinding.TopLargeBannerLayoutBinding
import com.calvotor.mage2.generated.model.Banner
import top.adapter.BannerPageAdapterA as LargeBannerAdapter
import ui.autoscroll.AutoScroller

class TopLargeBannerLayout(context: Context, attrs: AttributeSet) : BannerSectionView(context, attrs) {
    val tabNum: Int
        get() = binding.bannerTabLayout.tabCount

    private fun setUpTabLayout(tabNum: Int) {
        with(binding.bannerTabLayout) {
            removeAllTabs()
            for (i in 0 until tabNum) {
                addTab(newTab())
            }
        }

        // Disabling the touchable children of the tab layout keeps the tabs from responding to
        // taps.
        binding.bannerTabLayout.touchables.forEach { it.isEnabled = false }

        binding.largeBannerRecyclerView.apply {
            // Removing before adding keeps a single scroll listener when observeBanners runs again
            // for a new list.
            removeOnScrollListener(scrollListener)
            addOnScrollListener(scrollListener)
        }
    }

    override val startScrollOffsetX: Int
        get() {
            val layoutManager = binding.largeBannerRecyclerView.layoutManager
            // Other layout managers give no first visible position, so the offset falls back to 0.
            // It also falls back to 0 when no item view is laid out.
            if (layoutManager !is LinearLayoutManager) return 0
            val firstView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition())
            // This is the offset from the first visible item's centre to the list's centre. With a
            // list 1080 wide and an item 900 wide at left -100, it is 100 + 540 - 450 = 190.
            return firstView?.let {
                -it.left + binding.largeBannerRecyclerView.width / 2 - it.width / 2
            } ?: 0
        }

    private val scrollListener = TopBannerScrollListener(this)

    override fun getBannerListLiveData(): LiveData<List<Banner>> {
        return viewModel.largeBannerListLiveData
    }

    private var _binding: TopLargeBannerLayoutBinding? = null
    val binding: TopLargeBannerLayoutBinding
        get() = _binding!!

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Both child views are required; the id of the first missing one is reported.
        var id = R.id.banner_tab_layout
        val bannerTabLayout = ViewBindings.findChildViewById<TabLayout>(this, id)
        if (bannerTabLayout != null) {
            id = R.id.large_banner_recycler_view
            val largeBannerRecyclerView = ViewBindings.findChildViewById<AutoScrollRecyclerView>(this, id)
            if (largeBannerRecyclerView != null) {
                _binding = TopLargeBannerLayoutBinding(this, bannerTabLayout, largeBannerRecyclerView)
                return
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun observeBanners(bannerList: List<Banner>, lifecycleOwner: LifecycleOwner?) {
        val autoScrollPattern = AutoScroller()
        setupRecyclerView(
            binding.largeBannerRecyclerView,
            adapter = LargeBannerAdapter(bannerList, lifecycleOwner),
            autoScrollPattern
        )
        setUpTabLayout(bannerList.size)
    }
}
