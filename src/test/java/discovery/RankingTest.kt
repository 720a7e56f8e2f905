/*
 * Opens the rankings from the home tab's "Overall" ranking row and checks the titles of each tab
 * through the adapter behind a page's RecyclerView. The home list is scrolled one position at a
 * time, idling after each, until a ranking row that shows "Overall" is laid out. page() waits on
 * RankingTabsFragment until one of its pager's child pages has a view and passes the given test.
 * That lets each check wait for a tab's page to be made, resumed and filled.
 */
package discovery

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.ui.titlelist.TitleListAdapter
import app.ui.toppage.TopMainFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.ui.top.views.ranking.TopRankingViewCompose
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import ranking.RankingPagerFragment
import ranking.RankingTabsFragment
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot

/** The home tab's ranking row ("Overall") opens the rankings; each tab lists its genre's titles, best scored first. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class RankingTest {
    private fun shownTitles(page: RankingPagerFragment): List<String> {
        val list = page.requireView().findViewById<RecyclerView>(R.id.rankingTitleRecyclerView)!!
        // Reads the adapter's items as Title names, so it covers every ranked title, not only the
        // rows drawn on screen.
        return (list.adapter as TitleListAdapter).items.map { (it as Title).titleName }
    }

    /** The ranking screen's page (a child of its pager) that passes [test], once it shows. */
    private fun page(main: com.calvotor.mage2.ui.common.activities.MainActivity, test: (RankingPagerFragment) -> Boolean): RankingPagerFragment {
        // The pager's child pages that have a view and pass the test, in fragment-manager order.
        val pages = { r: RankingTabsFragment -> r.childFragmentManager.fragments.filterIsInstance<RankingPagerFragment>().filter { it.view != null && test(it) } }
        return pages(AppStart.waitFor(main, RankingTabsFragment::class.java) { pages(it).isNotEmpty() }).first()
    }

    @Test
    fun overallOpensTheRankingsAndATabShowsItsGenre() {
        val main = AppStart.launch()
        AppStart.start(main)
        val home = AppStart.waitFor(main, TopMainFragment::class.java) { (it.recyclerView.adapter?.itemCount ?: 0) > 1 }
        val rows = home.recyclerView
        var row: TopRankingViewCompose? = null
        // RecyclerView holds only the children laid out, so each position is scrolled to and idled
        // before its children are searched.
        for (position in 0 until rows.adapter!!.itemCount) {
            rows.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            row = (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<TopRankingViewCompose>().firstOrNull { ComposeNodes.texts(it).contains("Overall") }
            if (row != null) break
        }
        ComposeNodes.tap(row!!, "Overall")

        // Waits until all three tabs exist before any page is checked.
        val ranking = AppStart.waitFor(main, RankingTabsFragment::class.java) { (it.view?.findViewById<TabLayout>(R.id.tabLayout)?.tabCount ?: 0) == 3 }
        // The Overall page is the one resumed with all five titles loaded.
        val all = page(main) { it.isResumed && shownTitles(it).size == 5 }
        saveScreenshot(main, "ranking")
        assertEquals(listOf("Blue Harbor", "Paper Hearts", "Iron Garden", "Clockwork Cat", "Last Train Home"), shownTitles(all))

        val tabs = ranking.requireView().findViewById<TabLayout>(R.id.tabLayout)!!
        assertEquals("Action", tabs.getTabAt(1)!!.text)
        tabs.getTabAt(1)!!.select()
        // `it !== all` skips the Overall page, which can stay among the pager's children after the
        // switch.
        val action = page(main) { it !== all && it.isResumed && shownTitles(it).isNotEmpty() }
        assertEquals(listOf("Blue Harbor", "Iron Garden"), shownTitles(action))
        // The tabs screen's arguments hold rank_id 2 once the Action tab is picked.
        assertEquals(2, ranking.requireArguments().getInt("rank_id"))
    }
}
