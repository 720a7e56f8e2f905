package viewer

import android.graphics.Matrix
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import app.bookcase.BookcaseFragment
import app.data.history.MainTab
import titledetail.TitleDetailFragment
import app.ui.viewer.BaseViewerFragment
import app.viewer2.HorizontalViewerFragment
import com.calvotor.mage2.generated.api.EpisodeApi
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerPageView
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerViewPager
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
import testsupport.saveScreenshot
import title.TitlePages

/**
 * An episode row of the title page opens the page-flip viewer on the stand-in's pages; paging
 * to the end shows the last page, the stand-in records the episode read, and paging on opens the
 * next episode. The viewer hides the bottom tabs; back on the title page they show again and switch tab.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class ViewerTest {
    @Test
    fun episodeRowOpensTheViewerWhichReadsToTheNextEpisode() {
        val main = AppStart.launch()
        AppStart.start(main)
        val viewer = Viewers.openFromTitlePage(main, "Clockwork Cat", "The Missing Key")
        assertEquals(301, viewer.episodeId)
        assertEquals(6, viewer.episodePages!!.size)
        assertEquals(View.GONE, main.binding.bottomNavigationView.visibility)
        saveScreenshot(main, "viewer")

        // Right to left: the first page is the pager's last item, the last page its item 1.
        val pager = viewer.binding.fifth as HorizontalViewerViewPager
        // Touching the page slider and letting go without moving it keeps the page shown.
        pager.currentItem = pager.currentItem - 2
        shadowOf(Looper.getMainLooper()).idle()
        val shown = pager.currentItem
        val slider = viewer.requireView().findViewById<SeekBar>(com.calvotor.mage2.R.id.viewer_page_controller_page_slider)
        shadowOf(slider).onSeekBarChangeListener.run { onStartTrackingTouch(slider); onStopTrackingTouch(slider) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, pager.currentItem)
        // A page zoomed to 2x at its right edge and pinched back to 1.5x stays against that edge, with no blank strip.
        val pageView = HorizontalViewerViewPager.currentPageView(pager)!!
        pageView.zoomAt(2f, pageView.width.toFloat(), 0f)
        pageView.zoomAt(0.75f, 0f, 0f)
        val zoom = FloatArray(9).also { (HorizontalViewerPageView::class.java.getDeclaredField("matrix").apply { isAccessible = true }.get(pageView) as Matrix).getValues(it) }
        assertEquals(-pageView.width / 2f, zoom[Matrix.MTRANS_X], 1f)
        while (pager.currentItem > 1) {
            pager.currentItem = pager.currentItem - 1
            shadowOf(Looper.getMainLooper()).idle()
        }
        TitlePages.idleUntil { EpisodeApi().getEpisodeDetail(arrayOf(301), 0).episodeList.single().isViewed == 1 }
        assertEquals(1, EpisodeApi().getEpisodeDetail(arrayOf(301), 0).episodeList.single().isViewed)
        val last = ComposeNodes.texts(viewer.requireView())
        assertTrue(last.toString(), "Next: The Loud Parrot" in last)
        saveScreenshot(main, "viewer_last")

        pager.currentItem = 0
        val next = AppStart.waitFor(main, BaseViewerFragment::class.java) { it.view != null && it.episodeId == 302 && it.episodePages != null }
        assertEquals(6, next.episodePages!!.size)

        main.onBackPressedDispatcher.onBackPressed()
        AppStart.waitFor(main, TitleDetailFragment::class.java) { it.isResumed }
        assertEquals(View.VISIBLE, main.binding.bottomNavigationView.visibility)
        saveScreenshot(main, "viewer_closed")
        AppStart.tab(main, MainTab.BOOKCASE)
        AppStart.waitFor(main, BookcaseFragment::class.java) { it.isResumed }
    }
}

/** Reaching the viewer from the start, as the app does. */
object Viewers {
    /** Opens the title [title] from the home tab, taps its episode [episode] and waits for the viewer's pages. */
    fun openFromTitlePage(main: MainActivity, title: String, episode: String): HorizontalViewerFragment {
        val page = TitlePages.openFromHome(main, title)
        ComposeNodes.tap(page.requireView(), episode)
        return AppStart.waitFor(main, HorizontalViewerFragment::class.java) { it.view != null && it.episodePages != null }
    }
}
