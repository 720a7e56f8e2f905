package purchase

import app.data.history.MainTab
import app.ui.toppage.TopMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import profile.MyPageFragment
import profile.PointShopFragment
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot

/**
 * J15: My Page's point-purchase button opens the point shop with the stand-in's packs, its bonus
 * episodes and the held points; the store isn't reachable, so no pack is offered for sale.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class PointShopTest {
    @Test
    fun myPageOpensTheShop() {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java)
        AppStart.tab(main, MainTab.MY_PAGE)
        AppStart.waitFor(main, MyPageFragment::class.java) { it.view != null }
        // The balance block's button (the first "Details"); the ticket block has the other.
        ComposeNodes.tap(main.window.decorView, "Details", first = true)
        val shop = AppStart.waitFor(main, PointShopFragment::class.java) {
            it.view != null && it.viewModel.thumbnails.value != null && it.viewModel.displayNames.value != null
        }
        saveScreenshot(main, "pointshop")
        assertEquals(listOf(100, 550, 1150, 3000, 10500), shop.viewModel.thumbnails.value!!.map { it.point })
        val texts = ComposeNodes.texts(shop.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Blue Harbor", "Paper Hearts", "40 pt", "Point packs can't be bought right now.")))
    }
}
