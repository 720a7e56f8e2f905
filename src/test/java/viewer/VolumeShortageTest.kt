/*
 * Walks from Blue Harbor's title page through its Volumes tab, waiting for pageIndexState to reach
 * 1, and through the volume list to volume 1, whose buy button costs 450 pt. The purchase dialog
 * has a window of its own, so its screenshot and tap go through ShadowDialog's latest dialog
 * rather than the activity. Tapping the shortage text must open PointShopFragment while
 * AppStart.points() stays unchanged and comic 1001's badge stays 1.
 */
package viewer

import app.comic.purchase.ComicPurchaseDialogFragment
import app.titledetail2.ComicDetailFragment
import com.calvotor.mage2.generated.api.ComicApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import profile.PointShopFragment
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot
import title.TitlePages

/**
 * A volume that costs more than the points owned has its purchase
 * dialog offer the point shop in place of the buy button; nothing is bought. (A class of its own:
 * MainActivity observes process-wide LiveData, which a second launch in one JVM would share.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class VolumeShortageTest {
    @Test
    fun tooFewPointsOfferThePointShop() {
        val main = AppStart.launch()
        AppStart.start(main)
        val page = TitlePages.openFromHome(main, "Blue Harbor")
        ComposeNodes.tap(page.requireView(), "Volumes")
        TitlePages.idleUntil { page.viewModel.pageIndexState.intValue == 1 }
        ComposeNodes.tap(page.requireView(), "All 2 volumes")
        val list = AppStart.waitFor(main, app.comic.list.TitleDetailFragment::class.java) { it.view != null }
        TitlePages.idleUntil { false }
        ComposeNodes.tap(list.requireView(), "Blue Harbor 1")
        val volume = AppStart.waitFor(main, ComicDetailFragment::class.java) { it.view != null && it.viewModel.currentComic.value != null }
        TitlePages.idleUntil { false }

        ComposeNodes.tap(volume.requireView(), "Buy for 450 pt")
        AppStart.waitFor(main, ComicPurchaseDialogFragment::class.java) { it.view != null }
        TitlePages.idleUntil { false }
        val card = ShadowDialog.getLatestDialog().window!!
        saveScreenshot(card, "volume_purchase_dialog_short")
        // Points are read before the tap so that the equality check afterwards shows the shortage
        // path spent nothing.
        val before = AppStart.points()
        ComposeNodes.tap(card.decorView, "ポイントが不足しています.")
        AppStart.waitFor(main, PointShopFragment::class.java) { it.view != null }
        assertEquals(before, AppStart.points())
        // Comic 1001 in title 1's list must still have badge 1 afterwards; in VolumeStatusTest, by
        // contrast, the bought volume's badge becomes 3.
        assertEquals(1, ComicApi().comicDetailList(1, 0, 0).comicList!!.single { it.comicId == 1001 }.badge)
    }
}
