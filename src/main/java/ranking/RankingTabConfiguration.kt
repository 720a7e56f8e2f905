package ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.RankingTab
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy

/**
 * Labels the ranking screen's tabs (was tag 14 of app.callback2.TaggedCallback): rankingTabs are the
 * tabs of /ranking/all, fragment the ranking screen and rootView its view, the custom tab's parent.
 */
class RankingTabConfiguration(
    private val rankingTabs: List<RankingTab>,
    private val fragment: RankingTabsFragment,
    private val rootView: ViewGroup
) : TabConfigurationStrategy {

    override fun onConfigureTab(tab: Tab, index: Int) {
        // index must be within rankingTabs. Ranking id 1 gets the inflated custom view, and every
        // other tab gets its text.
        when ((rankingTabs[index] as RankingTab).rankingId) {
            1 -> {
                tab.customView = LayoutInflater.from(fragment.context).inflate(R.layout.mgb_ad_layout_dinamic_tab_view, rootView, false)
            }
            else -> {
                tab.setText((rankingTabs[index] as RankingTab).text)
            }
        }
    }
}
