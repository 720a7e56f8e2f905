package start

import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.toppage.TopMainFragment
import android.webkit.WebView
import app.webview.WebImageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import profile.NoticeFragment
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot
import top.adapter.TopViewOrderEntity
import titledetail.TitleDetailFragment

/**
 * The home tab's notices, events and bonus episodes: the notice bar shows the newest unread
 * notice (/notice/unread) and opens the notices; the event row shows the stand-in's events and opens
 * one's page; the bonus row shows the episodes a point present opens and opens one's title page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class HomeRowsTest {
    @Test
    fun theNoticeBarEventsAndBonusEpisodesShowAndOpen() {
        val main = AppStart.launch()
        AppStart.start(main)
        var home = AppStart.waitFor(main, TopMainFragment::class.java) {
            it.binding != null && (it.recyclerView.adapter?.itemCount ?: 0) > 1 && it.viewModel.topNoticeBarText.value != null
        }
        // The stand-in's newest notice is unread for a new user.
        assertTrue(ComposeNodes.texts(home.requireView()).contains("A premium ticket for you"))
        saveScreenshot(main, "home_notice_bar")
        ComposeNodes.tap(home.requireView(), "A premium ticket for you")
        AppStart.waitFor(main, NoticeFragment::class.java)
        main.onBackPressedDispatcher.onBackPressed()

        home = AppStart.waitFor(main, TopMainFragment::class.java) { it.isResumed && it.binding != null }
        scrollTo(home, TopViewOrderEntity.EVENTS)
        val texts = ComposeNodes.texts(home.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Harbor Week", "Mystery Month", "Blue Harbor", "+40 pt", "Paper Hearts", "+30 pt")))
        saveScreenshot(main, "home_events_bonus")
        ComposeNodes.tap(home.requireView(), "Harbor Week")
        val page = AppStart.waitFor(main, WebImageFragment::class.java) { it.binding != null && shadowOf(it.binding!!.webView as WebView).lastLoadedUrl != null }
        assertTrue(shadowOf(page.binding!!.webView as WebView).lastLoadedUrl.contains("/event/page?event_id=1"))
        main.onBackPressedDispatcher.onBackPressed()

        home = AppStart.waitFor(main, TopMainFragment::class.java) { it.isResumed && it.binding != null }
        scrollTo(home, TopViewOrderEntity.BONUS)
        ComposeNodes.tap(home.requireView(), "Paper Hearts", first = true)
        // The bonus episode's title page, opened at that episode.
        val title = AppStart.waitFor(main, TitleDetailFragment::class.java)
        assertEquals(202, title.requireArguments().getInt("episode_id_to_jump_first"))
    }

    private fun scrollTo(home: TopMainFragment, row: TopViewOrderEntity) {
        val position = home.viewModel.ordersLiveData.value!!.indexOfFirst { it.key == row.key }
        (home.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
