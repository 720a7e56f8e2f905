package app.listeners

import android.app.AlertDialog
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.data.history.DialogType
import app.dialog.OkCancelDialog
import app.dialog.TwoButtonDialogFragment
import app.prefs.AppPreferences
import app.torvenor.TorveNorDialog
import app.ui.toppage.TopMainFragment
import app.ui.viewer.BaseViewerFragment
import app.viewer.BookmarkStateStore
import app.viewer.BookmarkStatus
import app.viewer.DialogQueue
import com.calvotor.mage2.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowBuild
import testsupport.AppStart

/** The home tab's start queue as MainActivity fills it: each step runs in turn, a waiting step holds the rest, and a viewer left open is offered for resuming. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class StartQueueTest {
    @Test
    fun eachStepRunsInTurnAndAWaitingStepHoldsTheRest() {
        ShadowBuild.setVersionRelease("7.1")
        // An earlier run left the viewer open on page 2 of the first episode.
        BookmarkStateStore.saveViewingState(BookmarkStatus(true, 101, null, null, 2, 0, ""))
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java)
        // The server's /version answer for an OS below its minimum carries the notice.
        AppStart.waitFor(main, TwoButtonDialogFragment::class.java) { it.dialog?.isShowing == true }
        assertTrue(AppPreferences.incompatibleOsNoticeText.isNotEmpty())

        // Shown today already: running the step again only moves the queue on.
        val shownOn = AppPreferences.incompatibleOsNoticeDate
        IncompatibleOsNotice(main).invoke()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(25) }
        assertEquals(shownOn, AppPreferences.incompatibleOsNoticeDate)
        assertEquals(1, main.supportFragmentManager.fragments.filterIsInstance<TwoButtonDialogFragment>().size)

        // The stand-in's welcome ticket expires within two days: its toast showed, then the queue went on.
        val bonus = AppStart.waitFor(main, TorveNorDialog::class.java) { it.dialog?.isShowing == true }
        assertEquals(DialogType.TICKET_INFO, main.toastViewModel.currentToast.value?.type)
        assertFalse(main.toastViewModel.isShowing.value)

        // The day's login bonus (the home tab's /torvenor answer) waits for its OK before the tutorial.
        assertEquals(View.GONE, main.binding.composeView.visibility)
        bonus.dialog!!.findViewById<View>(R.id.okButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val spotlight = main.binding.composeView
        assertEquals(View.VISIBLE, spotlight.visibility)
        assertNull(shadowOf(main).lastRequestedPermission)
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            spotlight.dispatchTouchEvent(MotionEvent.obtain(time, time, action, spotlight.width / 2f, spotlight.height / 2f, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.GONE, spotlight.visibility)
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(main).lastRequestedPermission.requestedPermissions.single())
        // The bookmark step has loaded the episode; the mini-game step had no reward to hand on; only
        // the home tab's own badge step remains.
        assertTrue(DialogQueue.dialogQueue.all { it.type == 10 })

        // The saved position is offered for resuming, and yes opens the viewer there.
        val resume = AppStart.waitFor(main, OkCancelDialog::class.java) { it.dialog?.isShowing == true }
        (resume.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val viewer = AppStart.waitFor(main, BaseViewerFragment::class.java)
        assertEquals(101, viewer.requireArguments().getInt("episode_id"))
        assertEquals(2, viewer.requireArguments().getInt("start_page"))
    }
}
