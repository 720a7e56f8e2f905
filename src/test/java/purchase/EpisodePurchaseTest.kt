package purchase

import app.dialog.FilterFragment
import app.torvenor.TorveNorDialog
import app.ui.viewer.BaseViewerFragment
import com.calvotor.mage2.generated.api.EpisodeApi
import org.junit.Assert.assertEquals
import org.junit.Test
import app.data.history.DialogType
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot
import title.TitlePages

/**
 * A paid episode row opens the purchase dialog; reading with points has the stand-in take the
 * points, the episode is the user's and the viewer opens it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class EpisodePurchaseTest {
    @Test
    fun paidEpisodeIsBoughtWithPoints() {
        val main = AppStart.launch()
        AppStart.start(main)
        val page = TitlePages.openFromHome(main, "Clockwork Cat")
        // The day's login bonus (10 points) is in once its dialog shows.
        AppStart.waitFor(main, TorveNorDialog::class.java)
        ComposeNodes.tap(page.requireView(), "The Wet Footprint")
        val dialog = AppStart.waitFor(main, FilterFragment::class.java) { it.dialog?.isShowing == true }
        saveScreenshot(dialog.dialog!!.window!!, "purchase-dialog")
        // The user has 40 points; the episode costs 35 and no ticket or video can unlock it.
        dialog.binding!!.readByPointButton.performClick()
        // The points it used show as the app's toast.
        AppStart.waitFor(main, BaseViewerFragment::class.java) { it.view != null && main.toastViewModel.currentToast.value?.type == DialogType.USE_POINT }
        saveScreenshot(main, "purchase-viewer")
        assertEquals(5, AppStart.points())
        assertEquals(3, EpisodeApi().getEpisodeStatus(303, 0).episodeStatusInfo.badge)
    }
}
