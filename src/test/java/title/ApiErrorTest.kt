package title

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.dialog.AccountSuspensionDialogFragment
import com.calvotor.mage2.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.saveScreenshot

/**
 * The app-wide API error handling: a request the server refuses reaches MainActivity through
 * NetworkManager.errorData, and ResponseErrorHandler (no maintenance notice on the server) shows
 * the dialog of the error's code: for a suspended account (2019, data/suspended.json's "accounts")
 * the suspension dialog with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class ApiErrorTest {
    @Test
    fun aSuspendedAccountsActionShowsTheSuspensionDialog() {
        // An earlier start registered this install's user, whose account the stand-in lists as
        // suspended; the device is online.
        val app = ApplicationProvider.getApplicationContext<Application>()
        val user = AppStart.register("5eed0000000000000000000000000000000000000000000000000000000a2019")
        app.getSharedPreferences("Settings", 0).edit().putInt("userId", user).putBoolean("viewerTutorialViewed", true).commit()
        AppStart.goOnline()

        val main = AppStart.launch()
        AppStart.start(main)
        val dialog = AppStart.waitFor(main, AccountSuspensionDialogFragment::class.java) { it.dialog?.isShowing == true }
        val root = dialog.dialog!!.window!!.decorView
        assertEquals("This account is suspended for breaking the terms of use.", root.findViewById<TextView>(R.id.description_text)!!.text.toString())
        saveScreenshot(dialog.dialog!!.window!!, "account_suspended")
    }
}
