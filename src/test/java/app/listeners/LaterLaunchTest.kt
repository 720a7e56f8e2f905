package app.listeners

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import app.ui.toppage.TopMainFragment
import app.viewer.DialogQueue
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.AppBootResponse
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.StandInServer

/** A later launch with the device online: the start boots (/app/boot) and the queue's reservation step (type 3) takes the boot's answer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class LaterLaunchTest {
    @Test
    fun aLaterLaunchOnlineBootsAndTheReservationStepTakesTheBootsAnswer() {
        // An earlier start stored user 7, who owns an episode of title 1 (whose volumes are out and
        // reserved); the viewer's tutorial was seen, so no old data is cleared; the device is online.
        val standIn = StandInServer.start()
        (URL("$standIn/episode/paid?user_id=7&episode_id=102").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            assertEquals(200, responseCode)
        }
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.getSharedPreferences("Settings", 0).edit().putInt("userId", 7).putBoolean("viewerTutorialViewed", true).commit()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)!!
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        val main = AppStart.launch()
        AppStart.start(main)
        // The start booted (/app/boot) for the stored user; the reservation step waited for the toast
        // the boot's answer chose before the queue went on.
        AppStart.waitFor(main, TopMainFragment::class.java) { DialogQueue.dialogQueue.none { job -> job.type <= 3 } }
        val boot = MageApplication.instance.repositories.accountRepository.appBootState.value as AppBootResponse
        assertEquals(listOf(1), boot.accountPaidTitleIdList?.toList())
        assertTrue(MageApplication.instance.activityCallbacks.isActive)
        assertEquals(7, AppPreferences.userId)
        assertTrue(ReservationToastRepository.toastMessage.value != null)
    }
}
