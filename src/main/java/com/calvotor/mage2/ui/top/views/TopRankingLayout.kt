/*
 * Shows ranking tabs from a fragment-scoped RankingTabViewModel as a TabLayout over a
 * TopRankingViewPager, and forwards page changes and detail taps to the host TopFragment and a
 * callback. onFinishInflate builds the binding from the child views, setUp loads and observes the
 * tab list, and setRankingDetail chooses which ranking id to select. refreshTabs builds the pager
 * adapter once and afterwards only reselects the tab matching rankingId. The tabPositionSet flag
 * keeps page changes from sending analytics events until a posted tab selection has run.
 */
package com.calvotor.mage2.ui.top.views

import analytics.AnalyticsEvent
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView
import com.calvotor.mage2.ui.ranking.views.TopRankingViewPager
import com.calvotor.mage2.ui.top.fragments.TopFragment
import app.ui.support.observeLiveData
import databinding.TopRankingBinding
import jp.co.jalvozo.android.magazinepocket.R
import pager.TopRankingPagerAdapter
import ranking.RankingTabViewModel
import widget.FragmentAwareView

@StabilityInferred(parameters = 0)
class TopRankingLayout(context: Context, attrs: AttributeSet)
    : ConstraintLayout(context, attrs, 0), FragmentAwareView {

    /**
     * Kept from setUp so refreshTabs can use its childFragmentManager; refreshTabs does nothing
     * while it is null.
     */
    private var fragment: Fragment? = null
    /**
     * Assigned only in setUp, and refreshTabs and selectCurrentTab read it, so setRankingDetail
     * must not be called before setUp.
     */
    private lateinit var rankingTabViewModel: RankingTabViewModel
    /**
     * Stays 0 until setRankingDetail sets it; if no tab has this id, the first tab is selected.
     */
    private var rankingId: Int = 0
    /**
     * While false, page changes still store the selected ranking id but send no
     * TOP_RANK_SELECT_TAB event.
     */
    private var tabPositionSet = false
    private var _binding: TopRankingBinding? = null
    /**
     * The getter throws if it is read before onFinishInflate has built the binding.
     */
    private val binding: TopRankingBinding
        get() = _binding!!

    override fun onFinishInflate() {
        super.onFinishInflate()
        // 必須のビューを取得し、見つからない場合はそのIDの名前を含めて例外を投げる
        var missingId = R.id.arrow
        run {
            // Some views are only checked for presence and are not passed to the binding
            // constructor.
            if (ViewBindings.findChildViewById<ImageView>(this, R.id.arrow) == null) return@run
            missingId = R.id.borderBlue
            val borderBlue = ViewBindings.findChildViewById<View>(this, R.id.borderBlue) ?: return@run
            missingId = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(this, R.id.divider) ?: return@run
            missingId = R.id.headerDivider
            val headerDivider = ViewBindings.findChildViewById<View>(this, R.id.headerDivider) ?: return@run
            missingId = R.id.linkToDetail
            val linkToDetail = ViewBindings.findChildViewById<TextView>(this, R.id.linkToDetail) ?: return@run
            missingId = R.id.rankingButtonRightSideArrow
            if (ViewBindings.findChildViewById<ImageView>(this, R.id.rankingButtonRightSideArrow) == null) return@run
            missingId = R.id.rankingDetailButton
            val rankingDetailButton =
                ViewBindings.findChildViewById<ImageCenteredTextView>(this, R.id.rankingDetailButton) ?: return@run
            missingId = R.id.rankingHeader
            if (ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.rankingHeader) == null) return@run
            missingId = R.id.rankingHeaderIcon
            if (ViewBindings.findChildViewById<ImageView>(this, R.id.rankingHeaderIcon) == null) return@run
            missingId = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(this, R.id.tabLayout) ?: return@run
            missingId = R.id.title
            if (ViewBindings.findChildViewById<TextView>(this, R.id.title) == null) return@run
            missingId = R.id.topRankingViewPager
            val topRankingViewPager =
                ViewBindings.findChildViewById<TopRankingViewPager>(this, R.id.topRankingViewPager) ?: return@run
            _binding = TopRankingBinding(
                this, borderBlue, divider, headerDivider, linkToDetail, rankingDetailButton, tabLayout,
                topRankingViewPager
            )
            // This returns from onFinishInflate itself, not only from run, which skips the throw
            // below.
            return
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setUp(fragment: Fragment) {
        this.fragment = fragment
        rankingTabViewModel = ViewModelProvider(fragment, RankingTabViewModel.Factory()).get(RankingTabViewModel::class.java)
        // The load starts before the observer is registered; the observer handles each tab list
        // that is published.
        rankingTabViewModel.load(false)
        rankingTabViewModel.rankingTabs.observeLiveData(fragment.viewLifecycleOwner) { rankingTabs ->
            binding.topRankingViewPager.apply {
                // ランキングIDごとの全タイトル数を初期化
                rankingTabs
                    .map { it.rankingId }
                    .forEach { rankingId ->
                        rankingToTitleCountMap[rankingId] = 0
                    }
            }
            // Each count is the size of titleCountHolder's list for that id, so an id with no list
            // gets updateTitleCount(id, 0).
            rankingTabs
                .forEach {
                    binding.topRankingViewPager.updateTitleCount(
                        it.rankingId,
                        rankingTabViewModel.titleCountHolder.titlesByRankingId[it.rankingId]?.size ?: 0
                    )
                }
            // The first non-null list builds the adapter; later lists only reselect, and the
            // adapter keeps the first list.
            refreshTabs()
        }
        binding.topRankingViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
               try{
                   // The position indexes the current tab list, and a shorter list throws
                   // IndexOutOfBoundsException, which is caught and logged below. The fragment
                   // must be a TopFragment, or the cast throws ClassCastException, which is not
                   // caught here.
                   rankingTabViewModel.rankingTabs.value?.get(position)?.let{ tab ->
                       (fragment as TopFragment).viewModel.selectedRankingId = tab.rankingId
                       if (tabPositionSet) {
                           (fragment as TopFragment).sendEvent(AnalyticsEvent.TOP_RANK_SELECT_TAB,
                               hashMapOf("ranktab" to tab.rankingId)
                           )
                       }

                   }
               }catch (e: IndexOutOfBoundsException){
                   Log.e("TopRankingLayout", e.message.toString(), e)
               }

            }
        })

    }

    /**
     * With the adapter cleared, the next refreshTabs call builds a new one.
     */
    override fun onDestroy() {
        binding.topRankingViewPager.adapter = null
    }

    private fun setRankingDetailButtonClickListener(onClickRankingDetailButtonListener: ((Int) -> Unit)?) {
        // The tab is looked up at click time, so the callback gets the rankingId of whichever tab
        // is selected when the user taps.
        val onClickAction = {
            try {
                rankingTabViewModel.rankingTabs
                    .value?.get(binding.tabLayout.selectedTabPosition)
                    ?.let { rankingTab ->
                        onClickRankingDetailButtonListener?.invoke(rankingTab.rankingId)
                    }
            }
            catch (e: IndexOutOfBoundsException) {
                Log.e("TopRankingLayout", e.message.toString(), e)
            }
        }
        binding.linkToDetail.setOnClickListener { onClickAction() }
        // The text link and the button share one action and report the same rankingId.
        binding.rankingDetailButton.setOnClickListener { onClickAction() }
    }

    fun setRankingDetail(rankingId: Int, callback: ((Int) -> Unit)?) {
        this.rankingId = rankingId
        setRankingDetailButtonClickListener(callback)
        // Resetting the flag means page changes caused before the posted selection runs send no
        // analytics event.
        tabPositionSet = false
        refreshTabs()
    }

    fun refreshTabs() {
        // Once an adapter exists, only the selection is updated.
        if(binding.topRankingViewPager.adapter != null)
        {
            selectCurrentTab()
            return
        }
        // If the list or the fragment is missing, nothing happens; the observer in setUp calls
        // again when a list arrives.
        val rankingTabs = rankingTabViewModel.rankingTabs.value ?: return
        val fragment = fragment ?: return
        val tabSize = rankingTabs.size

        // TabLayoutのタブを初期化
        binding.tabLayout.removeAllTabs()
        for (i in 0 until tabSize) {
            binding.tabLayout.apply {
                // Only the first added tab is selected, so three tabs give indices 0 to 2 with 0
                // selected.
                addTab(newTab(), tabCount == 0)
            }
        }

        binding.topRankingViewPager.isFocusable = false
        // The adapter uses the fragment's childFragmentManager, so its pages are child fragments
        // of that fragment.
        binding.topRankingViewPager.adapter =
            TopRankingPagerAdapter(fragment.childFragmentManager, rankingTabs)

        selectCurrentTab()
    }

    fun selectCurrentTab() {
        rankingTabViewModel.rankingTabs.value
            ?.withIndex()
            ?.firstOrNull { it.value.rankingId == rankingId }
            ?.let{
                // For example, if rankingId matches the third tab, selectItemPosition becomes 2;
                // with no match the pager is left as it was.
                binding.topRankingViewPager.selectItemPosition = it.index
            }
        // 次のフレームでタブの選択位置を反映する
        binding.tabLayout.post {
            // The list is read again when the runnable runs; if it is null, the runnable exits and
            // tabPositionSet is left unchanged.
            val rankingTabs = rankingTabViewModel.rankingTabs.value ?: return@post
            rankingTabs
                .withIndex()
                .firstOrNull { it.value.rankingId == rankingId }
                ?.let { rankingTab -> binding.tabLayout.getTabAt(rankingTab.index) }
                ?.let { tab ->
                    tab.select()
                    // Both a match and the fallback end with tabPositionSet true, so later page
                    // changes send analytics events.
                    tabPositionSet = true
                    return@post
                }

            // 該当するindexのtabが無い場合は一番左の要素を表示
            binding.tabLayout
                .getTabAt(0)?.select()

            // For example, while rankingId is still 0 and no tab has id 0, tab 0 is selected here.
            tabPositionSet = true
        }
    }
}
