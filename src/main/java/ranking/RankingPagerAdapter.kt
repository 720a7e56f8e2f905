/*
 * Feeds a ViewPager2 one RankingPagerFragment per RankingTab, so the page count is always the list
 * size and page positions match list indexes.
 */
package ranking

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calvotor.mage2.generated.model.RankingTab

class RankingPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val dataSet: List<RankingTab>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = dataSet.size

    override fun createFragment(position: Int): Fragment {
        val tab = dataSet[position]
        // Each page gets its tab's rankingId under the "ranking_id" key, which
        // RankingPagerFragment reads back to choose which ranking to load.
        return Bundle().let { bundle ->
            bundle.putInt("ranking_id", tab.rankingId)
            RankingPagerFragment().apply {
                arguments = bundle
            }
        }
    }
}
