package viewer

import app.comic.list.TitleDetailFragment as ComicListFragment
import app.titledetail2.ComicDetailFragment
import app.viewer2.HorizontalViewerFragment
import com.calvotor.mage2.generated.api.ComicApi
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot
import title.TitlePages

/**
 * A volume page's "Read a sample" opens the volume viewer on the stand-in's trial
 * pages; paging to the end shows the last page with the next volume, and the stand-in records the
 * volume read.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class VolumeViewerTest {
    @Test
    fun volumePageSampleOpensTheVolumeViewerToItsLastPage() {
        val main = AppStart.launch()
        AppStart.start(main)
        val list = TitlePages.openVolumeList(main, "Blue Harbor")
        ComposeNodes.tap(list.requireView(), "Blue Harbor 1")
        val volume = AppStart.waitFor(main, ComicDetailFragment::class.java) { it.view != null && it.viewModel.currentComic.value != null }
        TitlePages.idleUntil { false }

        ComposeNodes.tap(volume.requireView(), "Read a sample")
        val viewer = AppStart.waitFor(main, HorizontalViewerFragment::class.java) { it.view != null && it.comicPages != null }
        TitlePages.idleUntil { (viewer.binding.fifth as HorizontalViewerViewPager).adapter != null }
        assertEquals(1001, viewer.comicId)
        assertEquals(3, viewer.comicPages!!.size)
        saveScreenshot(main, "volume_viewer")

        // Right to left: the first page is the pager's last item, the last page its item 1.
        val pages = viewer.binding.fifth as HorizontalViewerViewPager
        while (pages.currentItem > 1) {
            pages.currentItem = pages.currentItem - 1
            TitlePages.idleUntil { false }
        }
        val last = ComposeNodes.texts(viewer.requireView())
        assertTrue(last.toString(), last.any { it.startsWith("Next volume") })
        saveScreenshot(main, "volume_viewer_last")
        TitlePages.idleUntil { ComicApi().comicDetailList(1, 0, 0).comicList!!.first { it.comicId == 1001 }.isViewed == 1 }
        assertEquals(1, ComicApi().comicDetailList(1, 0, 0).comicList!!.first { it.comicId == 1001 }.isViewed)
    }
}
