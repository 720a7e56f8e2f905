package profile

import android.app.Application
import android.content.Intent
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.dialog.SupportContactDialogFragment
import com.calvotor.mage2.R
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

/**
 * The support contact: on a later launch online, the start boots (/app/boot); a device the
 * stand-in lists as suspended (data/suspended.json) is refused with code 1096, and the app shows
 * the server's message with the contact button, which opens the support form in the browser with
 * the user's support ID.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class SupportContactTest {
    @Test
    fun aSuspendedDeviceIsSentToSupport() {
        // An earlier start on this device registered it (its original_uuid, which the app derives
        // from the Android ID, is the suspended one) and stored the user, whose viewer tutorial was
        // seen (no old data to clear); the device is online.
        val app = ApplicationProvider.getApplicationContext<Application>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "c0ffee0000001096")
        val user = AppStart.register("23d60a97555b5bdab3ce171c34d182718acdd40e7e8f69aa5312d6bbe67ef2b6")
        app.getSharedPreferences("Settings", 0).edit().putInt("userId", user).putBoolean("viewerTutorialViewed", true).commit()
        AppStart.goOnline()

        val main = AppStart.launch()
        val dialog = AppStart.waitFor(main, SupportContactDialogFragment::class.java) { it.dialog?.isShowing == true }
        val root = dialog.dialog!!.window!!.decorView
        assertEquals("This device can no longer use the app.\nPlease contact support and give your support ID.",
            root.findViewById<TextView>(R.id.message_text)!!.text.toString())
        saveScreenshot(dialog.dialog!!.window!!, "support_contact")

        root.findViewById<Button>(R.id.contact_button)!!.performClick()
        val form = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, form.action)
        assertEquals("https://support.example/form?support_id=$user",
            form.dataString)
    }
}
