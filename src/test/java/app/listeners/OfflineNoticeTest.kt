package app.listeners

import android.app.AlertDialog
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.dialog.OkCancelDialog
import app.network.NetworkManager
import app.welcome2.WelcomeFragment
import com.calvotor.mage2.generated.infrastructure.ApiClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.StandInServer

/** A start that can't reach the server shows the notice (request_key_offline_mode); its OK runs the start's check again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class OfflineNoticeTest {
    @Test
    fun theNoticeOfAFailedCheckTriesAgain() {
        val standIn = StandInServer.start()
        // Nothing answers on port 9; the app lets the start go on after a failed check.
        System.setProperty("mage.api.baseUrl", "http://127.0.0.1:9")
        ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("Settings", 0).edit()
            .putBoolean("isBootErrorRecoverable", true).commit()
        val main = AppStart.launch()
        val notice = AppStart.waitFor(main, OkCancelDialog::class.java) { it.dialog?.isShowing == true }
        assert(notice.requireArguments().getString("resultListenerKey") == "request_key_offline_mode")

        // The server is back: OK checks again, and the start goes on to the welcome screen's consents.
        NetworkManager.baseUrl = standIn
        ApiClient.defaultBasePath = standIn
        (notice.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        AppStart.start(main)
        AppStart.waitFor(main, WelcomeFragment::class.java)
    }
}
