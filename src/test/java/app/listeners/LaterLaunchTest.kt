package app.listeners

import android.app.AlertDialog
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.data.history.DialogType
import app.dialog.OkCancelDialog
import app.prefs.AppPreferences
import app.ui.toppage.TopMainFragment
import app.ui.viewer.BaseViewerFragment
import app.viewer.BookmarkStateStore
import app.viewer.BookmarkStatus
import app.viewer.DialogQueue
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.AppBootResponse
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.StandInServer
import testsupport.saveScreenshot

/**
 * A later launch on a new day, online: the start boots (/app/boot) and the queue's steps take the
 * paths a first launch doesn't (StartQueueTest): the reservation step (3) takes the boot's answer, the
 * third launch day in a row asks for a review (2), the day's ticket check runs again (4), the viewer
 * left open is offered for resuming (8, the pending launch request; dropped while a viewer is open) and
 * a mini-game reward is handed on (9); none is left waiting.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class LaterLaunchTest {
    @Test
    fun aLaterLaunchOnANewDayRunsTheStepsFirstLaunchesSkip() {
        // An earlier start stored user 7, who owns an episode of title 1 (whose volumes are out and
        // reserved); the viewer's tutorial was seen, so no old data is cleared; the device is online.
        val standIn = StandInServer.start()
        (URL("$standIn/episode/paid?user_id=7&episode_id=102").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            assertEquals(200, responseCode)
        }
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.getSharedPreferences("Settings", 0).edit().putInt("userId", 7).putBoolean("viewerTutorialViewed", true).commit()
        AppStart.goOnline()
        // The app was used yesterday, the second day in a row, and checked the tickets then; the
        // viewer was left open on page 2 of the first episode; a mini game handed over its reward.
        val jst = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).apply { timeZone = TimeZone.getTimeZone("GMT+0900") }
        val yesterday = jst.format(Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000))
        AppPreferences.lastLaunchAppDate = yesterday
        AppPreferences.consecutiveDays = 2
        AppPreferences.ticketInfoDate = yesterday
        BookmarkStateStore.saveViewingState(BookmarkStatus(true, 101, null, null, 2, 0, ""))
        AppPreferences.miniGameTransitionParams = """{"miniGameId":1,"miniGameUrl":"$standIn/minigame/1","point":50}"""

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
        // The third day in a row asks for a review.
        assertEquals(3, AppPreferences.consecutiveDays)
        assertTrue(AppPreferences.showInAppReviewDate.isNotEmpty())

        // A new day checks the tickets again: user 7's welcome ticket is due.
        StartQueueTest.pressLoginBonusOk(main)
        assertEquals(DialogType.TICKET_INFO, main.toastViewModel.currentToast.value?.type)
        assertTrue(AppPreferences.ticketInfoDate > yesterday)
        StartQueueTest.tapSpotlight(main)

        // The saved position is offered for resuming, and yes opens the viewer there.
        val resume = AppStart.waitFor(main, OkCancelDialog::class.java) { it.dialog?.isShowing == true }
        saveScreenshot(resume.dialog!!.window!!, "queue_resume")
        (resume.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val viewer = AppStart.waitFor(main, BaseViewerFragment::class.java)
        assertEquals(101, viewer.requireArguments().getInt("episode_id"))
        assertEquals(2, viewer.requireArguments().getInt("start_page"))
        // The step run while a viewer is open drops the saved position instead of offering it.
        BookmarkStateStore.saveViewingState(BookmarkStatus(true, 101, null, null, 3, 0, ""))
        BookmarkStep(main).invoke()
        assertFalse(BookmarkStateStore.loadViewingState()!!.isViewing)
        // The mini game's reward is handed on, and no step is left waiting.
        assertEquals(50, JSONObject(AppPreferences.miniGameTransitionData).getInt("rewardValue"))
        assertTrue(DialogQueue.dialogQueue.isEmpty())
    }
}
