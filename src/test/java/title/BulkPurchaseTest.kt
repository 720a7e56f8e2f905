package title

import android.app.AlertDialog
import android.content.DialogInterface
import app.calnedor.BulkPurchaseFragment
import app.dialog.AlertDialogFragment
import app.torvenor.TorveNorDialog
import com.calvotor.mage2.generated.api.EpisodeApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import purchase.BulkBuyConfirmDialog
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot

/**
 * The title page's "Buy in bulk" lists the title's episodes still to be paid for;
 * two picked cost more than the user holds, so the confirmation offers points instead; one picked
 * is bought: the stand-in takes the points and the episode is the user's, and the list no longer
 * offers it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class BulkPurchaseTest {
    // The confirm dialog's card stands in a Compose dialog window of its own.
    private fun confirm(main: com.calvotor.mage2.ui.common.activities.MainActivity, bulk: BulkPurchaseFragment, label: String): android.view.Window {
        ComposeNodes.tap(bulk.requireView(), label)
        AppStart.waitFor(main, BulkBuyConfirmDialog::class.java) { it.view != null }
        TitlePages.idleUntil { false }
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!
    }

    @Test
    fun episodesAreBoughtInBulk() {
        val main = AppStart.launch()
        AppStart.start(main)
        val page = TitlePages.openFromHome(main, "Paper Hearts")
        // The day's login bonus is in once its dialog shows: the user holds 40 points.
        AppStart.waitFor(main, TorveNorDialog::class.java)
        ComposeNodes.tap(page.requireView(), "Buy in bulk")
        val bulk = AppStart.waitFor(main, BulkPurchaseFragment::class.java) { it.view != null && it.viewModel.volumeEpisodes.value?.size == 2 }
        // Drawing the screen lays out its list, which composes the rows.
        saveScreenshot(main, "bulk-purchase")

        // Both paid episodes: 60 points against 40, so the button leads to the points.
        ComposeNodes.tap(bulk.requireView(), "Price War")
        ComposeNodes.tap(bulk.requireView(), "Closing Time")
        TitlePages.idleUntil { "Buy 2 selected for 60 pt" in ComposeNodes.texts(bulk.requireView()) }
        saveScreenshot(main, "bulk-purchase-selected")
        var dialog = confirm(main, bulk, "Buy 2 selected for 60 pt")
        val texts = ComposeNodes.texts(dialog.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Paper Hearts", "2 episodes", "You have 40 pt", "+20 pt", "Buy points")))
        ComposeNodes.tap(dialog.decorView, "Cancel")

        ComposeNodes.tap(bulk.requireView(), "Closing Time")
        TitlePages.idleUntil { "Buy 1 selected for 30 pt" in ComposeNodes.texts(bulk.requireView()) }
        dialog = confirm(main, bulk, "Buy 1 selected for 30 pt")
        saveScreenshot(dialog, "bulk-purchase-confirm")
        ComposeNodes.tap(dialog.decorView, "Buy for 30 pt")
        val done = AppStart.waitFor(main, AlertDialogFragment::class.java) { it.dialog?.isShowing == true }
        assertEquals(10, AppStart.points())
        assertEquals(3, EpisodeApi().getEpisodeStatus(202, 0).episodeStatusInfo.badge)

        (done.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TitlePages.idleUntil { bulk.viewModel.volumeEpisodes.value?.map { it.episodeId } == listOf(203) }
        assertEquals(listOf(203), bulk.viewModel.volumeEpisodes.value?.map { it.episodeId })
    }
}
