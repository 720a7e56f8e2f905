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
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.comic.dialog.ComicImageDialogFragment
import app.titledetail2.ComicDetailFragment

/** A title page's "all volumes" opens the volume list; a volume opens its page, and its cover enlarges and closes back to it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class VolumesTest {
    @Test
    fun volumeListVolumePageAndCover() {
        val main = AppStart.launch()
        AppStart.start(main)
        val list = TitlePages.openVolumeList(main, "Blue Harbor")
        val texts = ComposeNodes.texts(list.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Blue Harbor 1", "Blue Harbor 2", "Blue Harbor 3")))
        saveScreenshot(main, "volumes")

        // The second volume's page, then its cover enlarged (a tap on the carousel's centre cover).
        ComposeNodes.tap(list.requireView(), "Blue Harbor 2")
        val volume = AppStart.waitFor(main, ComicDetailFragment::class.java) { it.view != null && it.viewModel.currentComic.value != null }
        TitlePages.idleUntil { false }
        assertEquals(1002, volume.viewModel.currentComic.value!!.comicId)
        assertTrue(ComposeNodes.texts(volume.requireView()).contains("Blue Harbor 2"))
        saveScreenshot(main, "volume")
        val carousel = TitlePages.find(volume.requireView(), RecyclerView::class.java)!!
        val centre = (0 until carousel.childCount).map { carousel.getChildAt(it) }
            .single { carousel.getChildAdapterPosition(it) == 1 }
        TitlePages.find(centre, ImageView::class.java)!!.performClick()
        val cover = AppStart.waitFor(main, ComicImageDialogFragment::class.java) { it.dialog?.isShowing == true }
        assertTrue(cover.requireArguments().getString("url_string")!!.endsWith("/img/cover/1002.png"))
        saveScreenshot(cover.dialog!!.window!!, "cover")
        // Its close button (the one image button) goes back to the volume page in one step.
        ComposeNodes.tapAt(cover.dialog!!.window!!.decorView, 0)
        AppStart.waitFor(main, ComicDetailFragment::class.java) { it.isResumed && main.supportFragmentManager.fragments.none { f -> f is ComicImageDialogFragment } }
        assertTrue(ComposeNodes.texts(volume.requireView()).contains("Blue Harbor 2"))
        saveScreenshot(main, "volume_after_cover")
    }
}
