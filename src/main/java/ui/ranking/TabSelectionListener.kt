/*
 * Routes tab selections by an integer category. Category 0 treats the held object as a ViewPager
 * and moves to the tab's page, and 1 hands off to a new RankingTabSelectionListener. Any other
 * value records analytics on an EpisodeCommentFragment.
 */
package ui.ranking

import android.util.Log
import androidx.viewpager.widget.ViewPager
import ranking.RankingTabSelectionListener
import ranking.RankingTabsFragment
import app.comment.EpisodeCommentFragment
import analytics.AnalyticsEvent
import com.google.android.material.tabs.TabLayout

/**
 * fragment is typed Any, so if it does not match the category the cast throws ClassCastException
 * when a tab is selected.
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

            1 -> RankingTabSelectionListener(fragment as RankingTabsFragment).onTabSelected(tab)

            else -> {
                val commentFragment = fragment as EpisodeCommentFragment
                // Only positions 0 and 1 record an event; any other tab records nothing.
                when (tab.position) {
                    0 -> commentFragment.trackEvent(AnalyticsEvent.COMMENT_TOP_CLICK_GOOD, null)
                    1 -> commentFragment.trackEvent(AnalyticsEvent.COMMENT_TOP_CLICK_NEW, null)
                }
            }
        }
    }

}
