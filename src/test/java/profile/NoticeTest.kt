/*
 * Walks one notice from the list to its present. The test opens the notice list from My Page and
 * records the ticket total from the StandInServer's account endpoint. It then receives the premium
 * ticket's present and checks on the server that the total rose by one and that a notice is marked
 * viewed.
 */
package profile

import android.content.DialogInterface
import app.data.history.MainTab
import app.dialog.AlertDialogFragment
import app.prefs.AppPreferences
import app.ui.toppage.TopMainFragment
import java.net.URL
import org.junit.Assert.assertEquals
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

/** My Page's notices list the stand-in's notices; one read is marked read and its present, once received, adds a ticket. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class NoticeTest {
    @Test
    fun aNoticeIsReadAndItsPresentReceivedOnce() {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java)
        AppStart.tab(main, MainTab.MY_PAGE)
        AppStart.waitFor(main, MyPageFragment::class.java) { it.view != null }
        ComposeNodes.tap(main.window.decorView, "Notices")
        // The list is ready once resultLiveData holds three items; a null value keeps the wait
        // going.
        AppStart.waitFor(main, NoticeFragment::class.java) { (it.viewModelLazy.value.resultLiveData.value as List<*>?)?.size == 3 }
        saveScreenshot(main, "notices")
        val account = "${StandInServer.start()}/account/point?user_id=${AppPreferences.userId}"
        // Reads the first total_num figure from the JSON text, e.g. total_num: 4 gives 4. It is
        // taken before receiving so that the later check is relative.
        val tickets = Regex("\"total_num\": (\\d+)").find(URL(account).readText())!!.groupValues[1].toInt()

        ComposeNodes.tap(main.window.decorView, "A premium ticket for you")
        AppStart.waitFor(main, PresentReceiveFragment::class.java) { it.viewModel.value.detailLiveData.value != null }
        saveScreenshot(main, "notice_detail")
        ComposeNodes.tap(main.window.decorView, "Receive")
        // Matching the request key picks the receive-done dialog out of any other
        // AlertDialogFragment.
        val done = AppStart.waitFor(main, AlertDialogFragment::class.java) { it.dialog?.isShowing == true && it.requestKey() == "request_key_present_receive_dialog" }
        (done.dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the click's work run before the server is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(tickets + 1, Regex("\"total_num\": (\\d+)").find(URL(account).readText())!!.groupValues[1].toInt())
        // Checks the exact JSON spacing of a viewed notice followed by its date field.
        assertTrue(URL("${StandInServer.start()}/notice/list?user_id=${AppPreferences.userId}").readText()
            .contains("\"is_viewd\": true, \"notice_date\""))
    }
}
