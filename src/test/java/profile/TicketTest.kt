/*
 * Grants a premium ticket by posting notice 3's present straight to the StandInServer, then opens
 * the owned tickets from My Page and reads that ticket's row out of the RecyclerView. The expected
 * row count comes from My Page's own ticket data, so the test holds for any number of tickets the
 * user already had.
 */
package profile

import app.data.history.MainTab
import app.prefs.AppPreferences
import app.ui.toppage.TopMainFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.StandInServer
import testsupport.saveScreenshot

/** With a premium ticket received, My Page's ticket row opens the owned tickets, each with what is left. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class TicketTest {
    @Test
    fun ownedTicketsListWhatIsLeft() {
        val main = AppStart.launch()
        AppStart.start(main)
        AppStart.waitFor(main, TopMainFragment::class.java)
        // A notice's present gives this user one premium ticket.
        val connection = URL("${StandInServer.start()}/notice/privilege").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write("user_id=${AppPreferences.userId}&notice_id=3".toByteArray()) }
        assertEquals(200, connection.responseCode)

        AppStart.tab(main, MainTab.MY_PAGE)
        val page = AppStart.waitFor(main, MyPageFragment::class.java) { it.viewModel.ticket.value != null }
        // The list shows two rows beyond the ticket details, e.g. 1 detail gives 3 items.
        val owned = page.viewModel.ticket.value!!.detailList.size
        ComposeNodes.tap(main.window.decorView, "Your tickets")
        val tickets = AppStart.waitFor(main, TicketDetailFragment::class.java) { (it.binding?.cache?.adapter?.itemCount ?: 0) == owned + 2 }
        saveScreenshot(main, "tickets")
        val list = tickets.binding!!.cache
        // Measuring and laying out at 1000 by 2000 px makes the RecyclerView bind its rows so
        // their view holders can be read.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<app.mypage.adapter.TicketViewHolder>().single { it.outline.text == "A premium ticket for you" }
        assertEquals("1 left", row.rest.text.toString())
    }
}
