/*
 * Opens the settings from My Page and checks two behaviours. A change to the system notification
 * permission must be sent to the StandInServer when the screen resumes, and the cache row must
 * open a confirmation dialog. The screen's return is simulated by lowering and then raising the
 * fragment's max lifecycle instead of leaving the screen.
 */
package profile

import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.data.history.MainTab
import app.dialog.AlertDialogFragment
import app.prefs.AppPreferences
import app.ui.toppage.TopMainFragment
import com.calvotor.mage2.R
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.StandInServer
import testsupport.saveScreenshot

/**
 * My Page's settings chip opens the settings with the cache size; notifications turned off
 * in the system while the screen is away are saved on the stand-in when it comes back; the cache
 * row asks before deleting.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class SettingsTest {
    @Test
    fun settingsSavePushPermissionAndAskBeforeClearingTheCache() {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java)
        AppStart.tab(main, MainTab.MY_PAGE)
        AppStart.waitFor(main, MyPageFragment::class.java) { it.view != null }
        ComposeNodes.tap(main.window.decorView, "Settings")
        // A non-empty version text is taken as the sign that the settings view is bound.
        val settings = AppStart.waitFor(main, SettingsFragment::class.java) {
            it.view?.findViewById<TextView>(R.id.version)?.text?.isNotEmpty() == true
        }
        saveScreenshot(main, "settings")

        // The user turns notifications off in the system settings and comes back.
        shadowOf(main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val fragments = main.supportFragmentManager
        // Capping at STARTED pauses the fragment and capping at RESUMED resumes it. commitNow
        // applies each step at once, so onResume runs after notifications were turned off.
        fragments.beginTransaction().setMaxLifecycle(settings, Lifecycle.State.STARTED).commitNow()
        fragments.beginTransaction().setMaxLifecycle(settings, Lifecycle.State.RESUMED).commitNow()
        val user = "${StandInServer.start()}/user?user_id=${AppPreferences.userId}"
        // The save is awaited by reading the user record between idles of the main looper with 50
        // ms sleeps.
        repeat(100) {
            if (URL(user).readText().contains("\"push_notification_notice\": 0")) return@repeat
            shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        assertTrue(URL(user).readText().contains("\"push_notification_notice\": 0"))

        settings.requireView().findViewById<TextView>(R.id.point_title)!!.performClick()
        // Only the dialog's showing is checked; none of its buttons is pressed.
        AppStart.waitFor(main, AlertDialogFragment::class.java) { it.dialog?.isShowing == true }
    }
}
