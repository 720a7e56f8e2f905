package app.listeners

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.data.history.DialogType
import app.dialog.TwoButtonDialogFragment
import app.prefs.AppPreferences
import app.torvenor.TorveNorDialog
import app.ui.toppage.TopMainFragment
import app.viewer.DialogQueue
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.time.Duration
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowBuild
import testsupport.AppStart
import testsupport.saveScreenshot

/**
 * A first launch runs the home tab's start queue (MainActivity offers types 1–9, the home tab 10)
 * one step after another: a step that shows something holds the rest until it is done, and none is
 * left waiting. The review (2), reservation (3), bookmark (8) and mini-game (9) steps have nothing
 * to do on a first launch (LaterLaunchTest runs them).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class StartQueueTest {
    @Test
    fun aFirstLaunchRunsEachStepInTurnAndLeavesNoneWaiting() {
        ShadowBuild.setVersionRelease("7.1")
        val main = AppStart.launch()
        AppStart.start(main)
        // The stand-in's welcome ticket expires within two days: its toast (type 4) slides in below the
        // toolbar and out again within one run of the looper, so it is drawn a second after it starts.
        var toastDrawn = false
        main.lifecycleScope.launch {
            main.toastViewModel.isShowing.first { it }
            Handler(Looper.getMainLooper()).postDelayed({ drawNow(main, "queue_ticket_toast"); toastDrawn = true }, 1000)
        }
        AppStart.waitFor(main, TopMainFragment::class.java) { toastDrawn }
        assertEquals(DialogType.TICKET_INFO, main.toastViewModel.currentToast.value?.type)

        // The server's /version answer for an OS below its minimum carries the notice (type 1).
        val notice = AppStart.waitFor(main, TwoButtonDialogFragment::class.java) { it.dialog?.isShowing == true }
        assertTrue(AppPreferences.incompatibleOsNoticeText.isNotEmpty())
        saveScreenshot(notice.dialog!!.window!!, "queue_os_notice")
        // Shown today already: running the step again only moves the queue on.
        val shownOn = AppPreferences.incompatibleOsNoticeDate
        IncompatibleOsNotice(main).invoke()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(25) }
        assertEquals(shownOn, AppPreferences.incompatibleOsNoticeDate)
        assertEquals(1, main.supportFragmentManager.fragments.filterIsInstance<TwoButtonDialogFragment>().size)

        // The day's login bonus (the home tab's /torvenor answer, type 5) waits for its OK before the tutorial.
        pressLoginBonusOk(main, "queue_login_bonus")
        assertFalse(main.toastViewModel.isShowing.value)
        assertNull(shadowOf(main).lastRequestedPermission)
        // The bookshelf tutorial's spotlight (type 6) holds the permission request (type 7) until tapped.
        tapSpotlight(main, "queue_spotlight")
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(main).lastRequestedPermission.requestedPermissions.single())
        AppStart.waitFor(main, TopMainFragment::class.java) { DialogQueue.dialogQueue.isEmpty() }
    }

    companion object {
        /** Draws the activity's window as it is now (saveScreenshot runs the looper first). */
        private fun drawNow(main: MainActivity, name: String) {
            val root = main.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(File(System.getProperty("mage.screenshot", "target/start.png")).parentFile, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        /** Presses OK on the day's login-bonus dialog, once it shows. */
        fun pressLoginBonusOk(main: MainActivity, screenshot: String? = null) {
            val bonus = AppStart.waitFor(main, TorveNorDialog::class.java) { it.dialog?.isShowing == true }
            assertEquals(View.GONE, main.binding.composeView.visibility)
            screenshot?.let { saveScreenshot(bonus.dialog!!.window!!, it) }
            bonus.dialog!!.findViewById<View>(R.id.okButton)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Taps the bookshelf tutorial's spotlight, which shows over the whole screen. */
        fun tapSpotlight(main: MainActivity, screenshot: String? = null) {
            val spotlight = main.binding.composeView
            assertEquals(View.VISIBLE, spotlight.visibility)
            screenshot?.let { saveScreenshot(main, it) }
            val time = SystemClock.uptimeMillis()
            for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                spotlight.dispatchTouchEvent(MotionEvent.obtain(time, time, action, spotlight.width / 2f, spotlight.height / 2f, 0))
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(View.GONE, spotlight.visibility)
        }
    }
}
