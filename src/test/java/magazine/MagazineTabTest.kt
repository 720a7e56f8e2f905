package magazine

import app.backnumber.BackNumberFragment
import app.data.history.MainTab
import app.magazine.titles.MagazineTitlesFragment
import app.ui.toppage.TopMainFragment
import com.calvotor.mage2.ui.magazine.fragments.MagazineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot

/**
 * The magazine tab shows the latest issue of each subscription magazine in its carousel; the
 * issue's "Read" button lists the issue's titles and its back-issues button the category's issues, with no loading footer once all are listed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class MagazineTabTest {
    @Test
    fun latestIssuesTheirTitlesAndBackIssues() {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java)
        AppStart.tab(main, MainTab.MAGAZINE)
        val tab = AppStart.waitFor(main, MagazineFragment::class.java) { it.binding?.items?.recyclerView?.adapter != null }
        // One latest issue per subscription category of the stand-in; Monthly Lantern, the default category, shows first.
        assertEquals(2, tab.viewModel.selectedItems!!.size)
        saveScreenshot(main, "magazine")
        val detail = ComposeNodes.texts(tab.binding!!.cache)
        assertTrue(detail.toString(), "Monthly Lantern" in detail && "May issue" in detail)

        ComposeNodes.tap(tab.binding!!.cache, "Read")
        val titles = AppStart.waitFor(main, MagazineTitlesFragment::class.java) { it.viewModel.selectedItem.value != null }
        val issue = titles.viewModel.selectedItem.value!!
        assertEquals(12, issue.magazine.magazineId)
        // The issue's episode with its title: Clockwork Cat's.
        assertEquals(listOf(3), issue.listedTitleList.map { (it as Pair<*, *>).second.let { t -> (t as com.calvotor.mage2.generated.model.Title).titleId } })
        saveScreenshot(main, "magazine_titles")

        main.supportFragmentManager.popBackStackImmediate()
        val back = AppStart.waitFor(main, MagazineFragment::class.java) { it.binding?.items?.recyclerView?.adapter != null }
        ComposeNodes.tap(back.binding!!.cache, "Back issues (Monthly Lantern)")
        val issues = AppStart.waitFor(main, BackNumberFragment::class.java) { it.viewModel.items.value.isNotEmpty() }
        // Newest first, the category's two issues.
        assertEquals(listOf(12, 15), issues.viewModel.items.value.map { it.magazineId })
        saveScreenshot(main, "magazine_back_issues")
        // Both issues listed, no loading footer follows them (checked before the looper runs its spinner).
        assertFalse(ComposeNodes.progress(issues.requireView()))
        assertTrue("May issue" in ComposeNodes.texts(issues.requireView()))
    }
}
