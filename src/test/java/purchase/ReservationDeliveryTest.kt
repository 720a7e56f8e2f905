package purchase

import android.app.Application
import android.os.Looper
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import app.data.history.TitleHistoryEvent
import app.comic.ComicReservation2
import app.repository.ViewerRecordSaver
import app.util5.parseDate
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import app.ui.toppage.TopMainFragment
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.saveScreenshot

/** The start's queue: a reservation kept on the device whose volume is out shows the reservation toast on a later launch (queue type 3). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class ReservationDeliveryTest {
    @Test
    fun aLaterLaunchOnceTheVolumeIsOutShowsTheReservationToast() {
        // Stored user 7 reserved Iron Garden's third volume, and the device kept it as the reservation's
        // result does (ViewerRecordSaver, ReservationTest); the volume is out now and the device online.
        val context = ApplicationProvider.getApplicationContext<Application>()
        context.getSharedPreferences("Settings", 0).edit().putInt("userId", 7).putBoolean("viewerTutorialViewed", true).commit()
        Executors.newSingleThreadExecutor().submit { runBlocking { ViewerRecordSaver(ComicReservation2(5003, 5, parseDate("${LocalDate.now().minusDays(120)} 00:00:00")!!, false)).save() } }.get()
        AppStart.goOnline()

        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java) { main.reservationToast.value != null }
        assertEquals(TitleHistoryEvent.RESERVED_TITLE_DELIVERY_START, main.reservationToast.value!!.second)
        // The badge slides in (0.5 s) and stays for 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        saveScreenshot(main, "reservation-delivered-toast")
    }
}
