/*
 * Turns a tab selection into the ranking screen's rank_id argument and an analytics event. The
 * tab's position indexes the view model's current list of ranking tabs, and unselecting or
 * reselecting a tab does nothing.
 */
package ranking

import analytics.AnalyticsEvent
import android.util.Log
import com.calvotor.mage2.generated.model.RankingTab
import com.google.android.material.tabs.TabLayout

/**
 * A ranking tab's selection (was category 1 of ui.ranking.TabSelectionListener): it becomes the
 * screen's rank_id and is tracked.
 */
class RankingTabSelectionListener(private val rankingFragment: RankingTabsFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    @Suppress("UNCHECKED_CAST")
    override fun onTabSelected(tab: TabLayout.Tab) {
        // An index past the end of the loaded list, such as tab 5 while 3 tabs are held, is only
        // logged, so the argument keeps its earlier rank_id.
        try {
            (rankingFragment.viewModel.result.value as List<RankingTab>?)?.get(tab.position)?.apply {
                // A null arguments bundle skips this write, but the event below is still tracked.
                rankingFragment.arguments?.putInt("rank_id", rankingId)
                val rankTabId = rankingId
                rankingFragment.trackEvent(
                    AnalyticsEvent.RANKING_TOP_SELECT_TAB, mapOf(
                        "ranktab" to rankTabId,
                    )
                )
            }
        } catch (e: IndexOutOfBoundsException) {
            Log.e("RankingFragment", e.message.toString(), e)
        }
    }
}
