/*
 * Exercises the use-history screen under Robolectric with a paused main looper, so each wait
 * advances that looper by hand. The first test launches the app and grants presents through
 * receive, a direct POST to the StandInServer. It then reaches the history from My Page and checks
 * each tab through waitForText. The second test composes only PointHistoryScreens.PointHistoryList
 * in a bare ComponentActivity and drives its LazyListState directly. receive sends
 * AppPreferences.userId, so it is called only after the app has started and the top screen shows.
 */
package profile

import app.data.history.MainTab
import app.prefs.AppPreferences
import app.ui.toppage.TopMainFragment
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.StandInServer
import testsupport.saveScreenshot
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyListState
import app.history.ui.PointHistoryScreens
import com.calvotor.mage2.generated.model.PointFlow
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric

/**
 * My Page's point row opens the use history: the point tab lists the present received, the
 * ticket tab the ticket received, and the empty purchases tab offers, while not logged in, the
 * link to the account screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class HistoryTest {
    /**
     * Grants one notice's present to the current user by posting the form fields the endpoint
     * reads; any status other than 200 fails the test at once.
     */
    private fun receive(noticeId: Int) {
        val connection = URL("${StandInServer.start()}/notice/privilege").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write("user_id=${AppPreferences.userId}&notice_id=$noticeId".toByteArray()) }
        assertTrue(connection.responseCode == 200)
    }

    /**
     * Polls up to 200 times. Each round draws the window, looks for a text node containing text as
     * a substring, advances the looper by 50 ms and sleeps 10 ms of real time so work on other
     * threads can post back. After about 10 s of looper time, the AssertionError lists the texts
     * that were found.
     */
    private fun waitForText(main: MainActivity, text: String) {
        val root = main.window.decorView
        val frame = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        repeat(200) {
            // Drawing lays out what Compose changed (the pager's page), as the screen would.
            root.draw(android.graphics.Canvas(frame))
            if (ComposeNodes.texts(root).any { it.contains(text) }) return
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        }
        throw AssertionError("no \"$text\" in ${ComposeNodes.texts(main.window.decorView)}")
    }

    @Test
    fun historyTabsListWhatWasReceived() {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java)
        receive(1) // 20 points
        receive(3) // one premium ticket

        AppStart.tab(main, MainTab.MY_PAGE)
        // Waiting for the point value makes sure My Page has loaded before its point row is
        // tapped.
        AppStart.waitFor(main, MyPageFragment::class.java) { it.viewModel.point.value != null }
        ComposeNodes.tap(main.window.decorView, "Your points")
        AppStart.waitFor(main, UseHistoryFragment::class.java)
        waitForText(main, "+20pt")
        waitForText(main, "Welcome to the app")
        saveScreenshot(main, "history")

        ComposeNodes.tap(main.window.decorView, "Tickets")
        waitForText(main, "A premium ticket for you")

        ComposeNodes.tap(main.window.decorView, "Purchases")
        waitForText(main, "Previous account")
        saveScreenshot(main, "history_purchases")
    }

    /** A history longer than the screen, scrolled to its last row, offers the scroll-to-top button, which takes it back to the first. */
    @Test
    fun scrollToTopShowsAtTheEndOfALongHistory() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Thirty rows that differ only in their last field, Episode 1 to Episode 30, make the list
        // longer than the 891dp screen.
        val rows = List(30) { PointFlow("-10pt", "2026/12/01", 1, "Weekly Harbor", "Episode ${it + 1}") }.toImmutableList()
        val state = LazyListState()
        activity.setContent { PointHistoryScreens.PointHistoryList(rows, {}, state) }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val frame = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        // The first draw lays the list out before it is scrolled. The draw after scrollToItem(29)
        // lays out the new position, so the scroll-to-top button can appear.
        root.draw(android.graphics.Canvas(frame))
        runBlocking { state.scrollToItem(rows.size - 1) }
        root.draw(android.graphics.Canvas(frame))
        // Index 0 in ComposeNodes.tapAt's order is taken to be the scroll-to-top button.
        ComposeNodes.tapAt(root, 0)
        // A hundred rounds of drawing and idling 50 ms give the animated scroll 5 s of looper time
        // to finish.
        repeat(100) {
            root.draw(android.graphics.Canvas(frame))
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
        assertEquals(0, state.firstVisibleItemIndex)
    }
}
