package purchase

import app.backnumber.BackNumberFragment
import app.data.history.MainTab
import app.dialog.PointExchangeDialog
import app.magazine.titles.MagazineTitlesFragment
import app.repository.SwitchedLambda
import app.ui.toppage.TopMainFragment
import app.ui.viewer.BaseViewerFragment
import com.calvotor.mage2.ui.magazine.fragments.MagazineFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ComposeNodes

/**
 * A magazine issue the points cover: the point exchange dialog's button buys it on the stand-in
 * (the points go down by its price) and the issue opens in the viewer. Its own class: the popup's
 * LiveData is process-wide, and a second MainActivity in one JVM would observe it too.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class MagazineIssuePurchaseTest {
    @Test
    fun anIssueThePointsCoverIsBoughtAndOpens() {
        val main = AppStart.launch()
        AppStart.start(main)
        // The day's login bonus: 40 points.
        AppStart.waitFor(main, TopMainFragment::class.java) { AppStart.points() > 0 }
        AppStart.tab(main, MainTab.MAGAZINE)
        val tab = AppStart.waitFor(main, MagazineFragment::class.java) { it.binding?.items?.recyclerView?.adapter != null }
        // The carousel's other magazine, Weekly Harbor, by a swipe.
        val carousel = tab.binding!!.items.recyclerView
        repeat(20) { if ("Back issues (Weekly Harbor)" !in ComposeNodes.texts(tab.binding!!.cache)) carousel.scrollBy(carousel.width / 4, 0) }
        ComposeNodes.tap(tab.binding!!.cache, "Back issues (Weekly Harbor)")
        val issues = AppStart.waitFor(main, BackNumberFragment::class.java) { it.viewModel.items.value.any { m -> m.magazineId == 17 } }
        // No. 17 (10 points): its cover's click, as the grid passes it (the grid's loading footer
        // animates without end, which a paused looper can't idle through).
        SwitchedLambda(issues, 17)(issues.viewModel.items.value.first { it.magazineId == 17 })
        val titles = AppStart.waitFor(main, MagazineTitlesFragment::class.java) { it.viewModel.selectedItem.value?.magazine?.magazineId == 17 }
        val before = AppStart.points()
        ComposeNodes.tap(titles.requireView(), "10")
        val dialog = AppStart.waitFor(main, PointExchangeDialog::class.java) { it.dialog?.isShowing == true }
        dialog.dialog!!.findViewById<android.view.View>(com.calvotor.mage2.R.id.point_purchase_button)!!.performClick()
        AppStart.waitFor(main, BaseViewerFragment::class.java)
        assertEquals(before - 10, AppStart.points())
    }
}
