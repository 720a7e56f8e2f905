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
 * J11/J14 (volumes): a volume page's buy button checks the volume's status on the stand-in first:
 * an unbought volume shows the volume purchase dialog with its figures; once bought, the same
 * button opens the volume's viewer.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class VolumeStatusTest {
    @Test
    fun unboughtVolumeAsksToBuyBoughtOneOpens() {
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
        val dialog = AppStart.waitFor(main, ComicPurchaseDialogFragment::class.java) { it.view != null }
        TitlePages.idleUntil { false }
        // The dialog's card stands in a Compose dialog window of its own.
        val card = ShadowDialog.getLatestDialog().window!!
        val texts = ComposeNodes.texts(card.decorView)
        assertTrue(texts.toString(), texts.contains("Iron Garden 1"))
        saveScreenshot(card, "volume_purchase_dialog")
        dialog.dismiss()
        TitlePages.idleUntil { false }

        // Bought (the test's own purchase on the stand-in), the same button opens the viewer.
        assertEquals("success", ComicApi().comicPaid(5001, 0).status)
        ComposeNodes.tap(volume.requireView(), "Buy for 12 pt")
        val viewer = AppStart.waitFor(main, BaseViewerFragment::class.java) { it.view != null }
        assertEquals(5001, viewer.comicId)
    }
}
