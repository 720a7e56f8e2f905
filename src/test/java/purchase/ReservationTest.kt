package purchase

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.database.DatabaseProvider
import java.util.concurrent.Executors
import app.torvenor.TorveNorDialog
import com.calvotor.mage2.generated.api.ComicApi
import com.calvotor.mage2.generated.api.EpisodeApi
import comic.reservation.dialog.ComicReservationDialogFragment
import comic.reservation.dialog.ReservationResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot
import title.TitlePages

/** An upcoming volume's reserve button on the title page reserves it (points pooled), a second tap cancels it (its message shown); with too few points the stand-in refuses. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class ReservationTest {
    // Room refuses queries on the main thread.
    private fun savedReservations(): List<Int> = Executors.newSingleThreadExecutor().submit<List<Int>> {
        DatabaseProvider.getPersistentDatabase(ApplicationProvider.getApplicationContext()).database.getPersistentSetDao().database
            .query("SELECT comic_id FROM ComicReservation", null).use { c -> List(c.count) { c.moveToNext(); c.getInt(0) } }
    }.get()

    // The Compose alert stands in a window of its own.
    private fun alert(): View = ShadowDialog.getLatestDialog().window!!.decorView

    @Test
    fun reserveCancelAndTooFewPoints() {
        val main = AppStart.launch()
        AppStart.start(main)
        val page = TitlePages.openFromHome(main, "Clockwork Cat")
        AppStart.waitFor(main, TorveNorDialog::class.java)
        ComposeNodes.tap(page.requireView(), "Volumes")
        TitlePages.idleUntil { page.viewModel.pageIndexState.intValue == 1 }
        val reserve = ComposeNodes.texts(page.requireView()).firstOrNull { "eserv" in it }
            ?: error("no reserve button among ${ComposeNodes.texts(page.requireView())}")
        val before = AppStart.points()

        ComposeNodes.tap(page.requireView(), reserve)
        AppStart.waitFor(main, ComicReservationDialogFragment::class.java) { it.view != null }
        saveScreenshot(ShadowDialog.getLatestDialog().window!!, "reservation-dialog")
        ComposeNodes.tap(alert(), "Reserve")
        AppStart.waitFor(main, ReservationResultFragment::class.java) { it.view != null }
        assertTrue(ComposeNodes.texts(alert()).contains("Reserved."))
        assertEquals(before - 30, AppStart.points())
        // The device keeps the reservation (its delivery toast: ReservationDeliveryTest).
        TitlePages.idleUntil { savedReservations() == listOf(3001) }
        assertEquals(listOf(3001), savedReservations())
        ComposeNodes.tap(alert(), "OK")

        // Reserved now: the button asks to cancel, and the points come back.
        TitlePages.idleUntil { false }
        ComposeNodes.tap(page.requireView(), ComposeNodes.texts(page.requireView()).first { "eserv" in it })
        AppStart.waitFor(main, ReservationResultFragment::class.java) { it.view != null && it.arguments?.getString("dialog_type") == "reservation_cancel_confirm" }
        ComposeNodes.tap(alert(), "Cancel reservation")
        // The cancel ends with its message, as the reservation ends with "Reserved.".
        AppStart.waitFor(main, ReservationResultFragment::class.java) { it.view != null && it.arguments?.getString("dialog_type") == "reservation_cancel_complete" }
        saveScreenshot(ShadowDialog.getLatestDialog().window!!, "reservation-cancelled")
        assertTrue(ComposeNodes.texts(alert()).contains("Reservation cancelled."))
        ComposeNodes.tap(alert(), "OK")
        TitlePages.idleUntil { AppStart.points() == before }
        assertEquals(before, AppStart.points())

        // Too few points: the stand-in refuses and the app shows its message; nothing is pooled.
        EpisodeApi().execEpisodePaid(103, before, 0, 0)
        TitlePages.idleUntil { false }
        ComposeNodes.tap(page.requireView(), ComposeNodes.texts(page.requireView()).first { "eserv" in it })
        AppStart.waitFor(main, ComicReservationDialogFragment::class.java) { it.view != null && it.dialogData.accountPoint == 0 }
        ComposeNodes.tap(alert(), "Reserve")
        TitlePages.idleUntil { ShadowToast.getTextOfLatestToast()?.contains("more points") == true }
        assertEquals(4, ComicApi().comicReservationStatus(3001, 30).badge)
    }
}
