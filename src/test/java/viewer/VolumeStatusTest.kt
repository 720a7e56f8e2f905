package viewer

import app.comic.purchase.ComicPurchaseDialogFragment
import app.titledetail2.ComicDetailFragment
import app.ui.viewer.BaseViewerFragment
import com.calvotor.mage2.generated.api.ComicApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot
import title.TitlePages

/**
 * A volume page's buy button checks the volume's status on the stand-in first:
 * an unbought volume shows the volume purchase dialog with its figures; its buy button buys it
 * (points go down), opens the volume's viewer and tells the points used.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class VolumeStatusTest {
    @Test
    fun unboughtVolumeIsBoughtThroughItsDialogAndOpens() {
        val main = AppStart.launch()
        AppStart.start(main)
        val page = TitlePages.openFromHome(main, "Iron Garden")
        ComposeNodes.tap(page.requireView(), "Volumes")
        TitlePages.idleUntil { page.viewModel.pageIndexState.intValue == 1 }
        ComposeNodes.tap(page.requireView(), "All 3 volumes")
        val list = AppStart.waitFor(main, app.comic.list.TitleDetailFragment::class.java) { it.view != null }
        TitlePages.idleUntil { false }
        ComposeNodes.tap(list.requireView(), "Iron Garden 1")
        val volume = AppStart.waitFor(main, ComicDetailFragment::class.java) { it.view != null && it.viewModel.currentComic.value != null }
        TitlePages.idleUntil { false }

        ComposeNodes.tap(volume.requireView(), "Buy for 12 pt")
        AppStart.waitFor(main, ComicPurchaseDialogFragment::class.java) { it.view != null }
        TitlePages.idleUntil { false }
        // The dialog's card stands in a Compose dialog window of its own.
        val card = ShadowDialog.getLatestDialog().window!!
        val texts = ComposeNodes.texts(card.decorView)
        assertTrue(texts.toString(), texts.contains("Iron Garden 1"))
        saveScreenshot(card, "volume_purchase_dialog")

        // The dialog's buy button buys it on the stand-in (12 points less) and the viewer opens it.
        val before = AppStart.points()
        ComposeNodes.tap(card.decorView, "Use 12 pt")
        val viewer = AppStart.waitFor(main, BaseViewerFragment::class.java) { it.view != null }
        // The points it used show as the app's toast below the toolbar.
        AppStart.waitFor(main, BaseViewerFragment::class.java) { main.toastViewModel.currentToast.value?.description == "Used 12 points." }
        assertEquals(before - 12, AppStart.points())
        assertEquals(3, ComicApi().comicDetailList(5, 0, 0).comicList!!.single { it.comicId == 5001 }.badge)
        assertEquals(5001, viewer.comicId)
        // Opening the bought volume clears the screens pushed above home: back from the viewer goes home.
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)
        TitlePages.idleUntil { false }
        saveScreenshot(main, "volume_bought_viewer")
    }
}
