/*
 * Walks under Robolectric from the home tab's event row to an event page and checks the address
 * the page loads. It finds the event row's position in the view model's ordering, scrolls that row
 * into view and taps its "See more". It then waits until the list has a second row, taps it and
 * reads the URL the WebView shadow last loaded.
 */
package discovery

import android.net.Uri
import android.webkit.WebView
import app.event.list.EventListFragment
import app.prefs.AppPreferences
import app.ui.toppage.TopMainFragment
import app.webview.WebImageFragment
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import top.adapter.TopViewOrderEntity
import testsupport.ComposeNodes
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

/** The home tab's event row's "See more" opens the event list; a row opens that event's page, with the user's id on its address. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class EventListTest {
    @Test
    fun aRowOpensItsEventPage() {
        val main = AppStart.launch()
        AppStart.start(main)
        // Waits for a bound home list with more than one row, so the ordering below is loaded.
        val home = AppStart.waitFor(main, TopMainFragment::class.java) { it.binding != null && (it.recyclerView.adapter?.itemCount ?: 0) > 1 }
        // The home tab's event row: its "See more" opens the list.
        val position = home.viewModel.ordersLiveData.value!!.indexOfFirst { it.key == TopViewOrderEntity.EVENTS.key }
        (home.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        // Idling lets the scroll lay the row out, so findViewHolderForAdapterPosition finds it on
        // the next line.
        shadowOf(Looper.getMainLooper()).idle()
        ComposeNodes.tap(home.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView, "See more")
        val list = AppStart.waitFor(main, EventListFragment::class.java) { it.binding?.eventRecyclerView?.getChildAt(1) != null }
        saveScreenshot(main, "event_list")
        // items[1] is read as the event behind child 1, since the list sits at its top.
        val second = list.listAdapter!!.items[1]
        list.binding!!.eventRecyclerView.getChildAt(1).performClick()

        // Waits until the WebView shadow has recorded a loaded URL.
        val page = AppStart.waitFor(main, WebImageFragment::class.java) { it.binding != null && shadowOf(it.binding!!.webView as WebView).lastLoadedUrl != null }
        val url = Uri.parse(shadowOf(page.binding!!.webView as WebView).lastLoadedUrl)
        saveScreenshot(main, "event_page")
        assertEquals("/event/page", url.path)
        // Exactly these two query parameters, with no others.
        assertEquals(setOf("event_id", "support_id"), url.queryParameterNames)
        assertEquals(second.eventId.toString(), url.getQueryParameter("event_id"))
        assertEquals(AppPreferences.userId.toString(), url.getQueryParameter("support_id"))
    }
}
