package title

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
import app.comic.list.TitleDetailFragment as ComicListFragment

/** J10: a title page's volumes tab lists its volumes; "all volumes" opens the volume list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class VolumesTest {
    @Test
    fun volumesTabOpensTheVolumeList() {
        val main = AppStart.launch()
        AppStart.start(main)
        val page = TitlePages.openFromHome(main, "Blue Harbor")
        ComposeNodes.tap(page.requireView(), "Volumes")
        TitlePages.idleUntil { page.viewModel.pageIndexState.intValue == 1 }
        ComposeNodes.tap(page.requireView(), "All 2 volumes")
        val list = AppStart.waitFor(main, ComicListFragment::class.java) { it.view != null }
        TitlePages.idleUntil { false }
        val texts = ComposeNodes.texts(list.requireView())
        println("volume list texts: $texts")
        assertTrue(texts.toString(), texts.containsAll(listOf("Blue Harbor 1", "Blue Harbor 2", "Blue Harbor 3")))
        saveScreenshot(main, "volumes")
    }
}
