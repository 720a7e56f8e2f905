/*
 * Hosts the ranking screen: a TabLayout paired with a ViewPager2 whose pages are
 * RankingPagerFragment instances, one per ranking tab. onCreate obtains a PurchaseViewModel, and
 * onViewCreated starts a load and observes the resulting tab list with the view's lifecycle. Each
 * emitted list tears down the previous TabLayoutMediator and selection listener, then rebuilds the
 * tabs, installs a fresh RankingPagerAdapter, reattaches and preselects the tab named by the
 * "rank_id" argument. onDestroyView detaches the mediator and drops every view-bound reference, so
 * the observer must never run after the view is gone.
 */
package ranking

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.data.TabPagerBinding as ComicDao
import app.ui.support.observeLiveData
import app.viewmodel.ConfigViewModelFactory
import app.viewmodel.PurchaseViewModel
import app.webview.BaseToolbarFragment
import com.calvotor.mage2.generated.model.RankingTab
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calvotor.mage2.R

class RankingTabsFragment : BaseToolbarFragment() {
    lateinit var viewModel: PurchaseViewModel
    private var binding: ComicDao? = null
    private var tabMediator: TabLayoutMediator? = null
    private var tabSelectionListener: RankingTabSelectionListener? = null
    override val displayMode = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, ConfigViewModelFactory()).get(PurchaseViewModel::class.java)
        viewModel.initialized = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.simple_tab_and_viewpager_layout, container, false)
        val appBar = ViewBindings.findChildViewById<View>(view, R.id.appBar)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.appBar)}")
        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.viewPager)}")
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tabLayout)}")
        
        binding = ComicDao(
            view as ConstraintLayout, 
            appBar, 
            viewPager, 
            tabLayout
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The mediator is detached before the binding is dropped so it stops listening to the old
        // TabLayout and ViewPager2.
        tabMediator?.detach()
        tabMediator = null
        tabSelectionListener = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        interaction?.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        interaction?.setTitle(resources.getString(R.string.toolbar_title_ranking))
        val group = view as ViewGroup
        
        viewModel.load(true)
        
        (viewModel.result as LiveData<List<RankingTab>>).observeLiveData(viewLifecycleOwner) { rankingTabs ->
            val currentTabCount = rankingTabs.size
            
            // The old mediator and listener are removed first so a second emission does not leave
            // two of each attached to the same TabLayout.
            tabMediator?.detach()
            tabSelectionListener?.let { binding!!.tabLayout.removeOnTabSelectedListener(it) }
            
            binding!!.tabLayout.run {
                removeAllTabs()
                for (i in 0 until currentTabCount) {
                    // Only the first tab added sees tabCount == 0, so with three rankings only tab
                    // 0 starts selected.
                    addTab(newTab(), tabCount == 0)
                }
            }
            
            binding!!.viewPager.run {
                isFocusable = false
                // One page is kept alive on each side of the current page.
                offscreenPageLimit = 1
                // A new adapter is made for every emission, using childFragmentManager and the
                // fragment's lifecycle so pages are owned by this fragment.
                adapter = RankingPagerAdapter(childFragmentManager, lifecycle, rankingTabs)
            }
            
            tabMediator = TabLayoutMediator(
                binding!!.tabLayout, 
                binding!!.viewPager, 
                RankingTabConfiguration(rankingTabs, this, group)
            ).also { it.attach() }
            
            tabSelectionListener = RankingTabSelectionListener(this).also {
                binding!!.tabLayout.addOnTabSelectedListener(it)
            }
            
            // Select the tab whose ranking matches the "rank_id" argument, if any
            rankingTabs.withIndex().find { 
                // With no arguments the target is -1, and the tab chosen at addTab stays selected
                // unless some tab has rankingId -1.
                it.value.rankingId == (arguments?.getInt("rank_id") ?: -1)
            }?.let { 
                binding!!.tabLayout.getTabAt(it.index)?.select()
            }
        }
        
        // Screen tracking runs once per view creation, not once per tab-list emission.
        trackScreen(this, 4)
        trackEvent(AnalyticsEvent.SV_RANKING_TOP, null)
    }
}
