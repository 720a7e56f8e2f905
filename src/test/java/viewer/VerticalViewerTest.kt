package viewer

import android.os.Looper
import app.ui.viewer.BaseViewerFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerRecyclerView
import com.calvotor.mage2.generated.api.EpisodeApi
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
import ui.viewer.vertical.VerticalViewerFragment

/**
 * A title read top to bottom opens its episode in the vertical viewer;
 * scrolling to the end records the read, and the last page's next button opens the next episode.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class VerticalViewerTest {
    @Test
    fun scrollViewerReadsToTheNextEpisode() {
        val main = AppStart.launch()
        AppStart.start(main)
        ComposeNodes.tap(TitlePages.openFromHome(main, "Blue Harbor").requireView(), "Chapter 1")
        val viewer = AppStart.waitFor(main, VerticalViewerFragment::class.java) { it.view != null && it.episodePages != null }
        assertEquals(101, viewer.episodeId)
        saveScreenshot(main, "viewer_vertical")

        val recycler = viewer.requireView().findViewById<VerticalViewerRecyclerView>(R.id.recycler)!!
        repeat(20) {
            recycler.scrollBy(0, recycler.height / 2)
            shadowOf(Looper.getMainLooper()).idle()
        }
        TitlePages.idleUntil { EpisodeApi().getEpisodeDetail(arrayOf(101), 0).episodeList.single().isViewed == 1 }
        assertEquals(1, EpisodeApi().getEpisodeDetail(arrayOf(101), 0).episodeList.single().isViewed)
        val last = ComposeNodes.texts(viewer.requireView())
        assertTrue(last.toString(), "Next: Chapter 2" in last)
        saveScreenshot(main, "viewer_vertical_last")

        ComposeNodes.tap(viewer.requireView(), "Next: Chapter 2")
        val next = AppStart.waitFor(main, BaseViewerFragment::class.java) { it.view != null && it.episodeId == 102 && it.episodePages != null }
        assertTrue(next is VerticalViewerFragment)

        // Leaving the viewer while its tutorial shows: the tutorial's hide, 5 s later, runs after the
        // viewer's view is gone, and the user is back on the title page.
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
        AppStart.waitFor(main, titledetail.TitleDetailFragment::class.java) { it.isResumed }
    }
}
