package purchase

import android.widget.TextView
import app.data.history.MainTab
import app.dialog.PointExchangeDialog
import app.magazine.titles.MagazineTitlesFragment
import app.torvenor.TorveNorDialog
import app.ui.toppage.TopMainFragment
import com.calvotor.mage2.ui.magazine.fragments.MagazineFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import profile.PointShopFragment
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot

/**
 * A magazine issue's price button asks to buy the issue with points: the point exchange dialog
 * shows the issue, its price and the points held; with too few points its button leads to the
 * point shop (MagazineIssuePurchaseTest: with enough).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class MagazinePurchaseTest {
    private fun texts(view: android.view.View): List<String> = if (view is TextView) listOf(view.text.toString())
        else if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    @Test
    fun anIssueTooDearForThePointsLeadsToThePointShop() {
        val main = AppStart.launch()
        AppStart.start(main)
        // The day's login bonus is in once its dialog shows: the user holds 40 points.
        AppStart.waitFor(main, TorveNorDialog::class.java)
        AppStart.waitFor(main, TopMainFragment::class.java)
        AppStart.tab(main, MainTab.MAGAZINE)
        val tab = AppStart.waitFor(main, MagazineFragment::class.java) { it.binding?.items?.recyclerView?.adapter != null }
        ComposeNodes.tap(tab.binding!!.cache, "Read")
        val titles = AppStart.waitFor(main, MagazineTitlesFragment::class.java) { it.viewModel.selectedItem.value != null }
        // Monthly Lantern's May issue costs 200 points.
        ComposeNodes.tap(titles.requireView(), "200")
        val dialog = AppStart.waitFor(main, PointExchangeDialog::class.java) { it.dialog?.isShowing == true }
        val shown = texts(dialog.dialog!!.window!!.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Monthly Lantern", "May issue")))
        saveScreenshot(dialog.dialog!!.window!!, "magazine_purchase_dialog")
        dialog.dialog!!.findViewById<android.view.View>(com.calvotor.mage2.R.id.point_purchase_button)!!.performClick()
        AppStart.waitFor(main, PointShopFragment::class.java)
    }
}
