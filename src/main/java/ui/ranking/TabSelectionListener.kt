package ui.ranking

import android.util.Log
import androidx.viewpager.widget.ViewPager
import ranking.RankingTabsFragment
import app.comment.EpisodeCommentFragment
import analytics.AnalyticsEvent
import com.google.android.material.tabs.TabLayout

/**
 * The category decides how fragment is cast: 0 means ViewPager, 1 means RankingTabsFragment, and
 * any other value means EpisodeCommentFragment. A mismatched type throws ClassCastException.
 */
class TabSelectionListener(private val fragment: Any, private val category: Int) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (category) {
            0 -> {
                val viewPager = fragment as ViewPager
                viewPager.currentItem = tab.position
            }

            1 -> {
                val rankingFragment = fragment as RankingTabsFragment
                try {
                    // Nothing happens while result holds no value. A tab position past the end of
                    // the results throws, and that is caught and logged below.
                    rankingFragment.viewModel.result.value?.get(tab.position)?.apply {
                        // The rank id is stored only when the fragment already has arguments.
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

            else -> {
                val commentFragment = fragment as EpisodeCommentFragment
                // Only the first two tabs are tracked; other positions are ignored.
                when (tab.position) {
                    0 -> commentFragment.trackEvent(AnalyticsEvent.COMMENT_TOP_CLICK_GOOD, null)
                    1 -> commentFragment.trackEvent(AnalyticsEvent.COMMENT_TOP_CLICK_NEW, null)
                }
            }
        }
    }

}
