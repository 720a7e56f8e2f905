package title

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.room.RoomDatabase
import app.database.DatabaseProvider
import app.titledetail.TitleDetailEpisodeListFragment
import org.robolectric.RuntimeEnvironment
import app.ui.viewer.BaseViewerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot

/**
 * The title page's "All N episodes" opens the title's episode list; "Newest first" turns it
 * round and stores the order for the title, and the list opens in that order again; a free
 * episode's row opens the viewer.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class EpisodeListTest {
    /** The episode names the list's rows show, top to bottom. */
    private fun names(list: TitleDetailEpisodeListFragment): List<String> {
        val rows = list.binding!!.episodeListForTitleDetailRecyclerView
        return (0 until rows.childCount).map { rows.getChildAt(it) }.sortedBy { rows.getChildAdapterPosition(it) }
            .map { (it as ViewGroup).requireViewById<TextView>(com.calvotor.mage2.R.id.title).text.toString() }
    }

    /** The episode order stored for Blue Harbor (title 1): 0 first to latest, 1 latest first. */
    private fun storedOrder(): Int? {
        val db = DatabaseProvider.getPersistentDatabase(RuntimeEnvironment.getApplication()).database as RoomDatabase
        db.query("SELECT episode_sort_type FROM TitleEpisodeSort WHERE title_id = 1", null).use {
            return if (it.moveToFirst()) it.getInt(0) else null
        }
    }

    private fun openList(main: com.calvotor.mage2.ui.common.activities.MainActivity): TitleDetailEpisodeListFragment {
        val page = TitlePages.openFromHome(main, "Blue Harbor")
        ComposeNodes.tap(page.requireView(), "All 4 episodes")
        val list = AppStart.waitFor(main, TitleDetailEpisodeListFragment::class.java) {
            it.view != null && (it.binding?.episodeListForTitleDetailRecyclerView?.adapter?.itemCount ?: 0) > 0
        }
        TitlePages.idleUntil { false }
        return list
    }

    @Test
    fun episodeListSortsAndOpensAnEpisode() {
        val main = AppStart.launch()
        AppStart.start(main)
        var list = openList(main)
        assertEquals(listOf("Chapter 1", "Chapter 2", "Chapter 3", "Chapter 4"), names(list))
        assertEquals("4 episodes", list.binding!!.totalEpisode.text.toString())

        list.binding!!.episodeListForTitleDetailSortOrderLatestText.performClick()
        TitlePages.idleUntil { storedOrder() == 1 }
        assertEquals(1, storedOrder())
        val newestFirst = listOf("Chapter 4", "Chapter 3", "Chapter 2", "Chapter 1")
        TitlePages.idleUntil { names(list) == newestFirst }
        assertEquals(newestFirst, names(list))
        saveScreenshot(main, "episode_list")

        // The order is the title's: the list opens newest first from now on.
        main.onBackPressedDispatcher.onBackPressed()
        TitlePages.idleUntil { false }
        main.onBackPressedDispatcher.onBackPressed()
        TitlePages.idleUntil { false }
        list = openList(main)
        assertEquals(newestFirst, names(list))

        val rows = list.binding!!.episodeListForTitleDetailRecyclerView
        (0 until rows.childCount).map { rows.getChildAt(it) }.single { rows.getChildAdapterPosition(it) == 3 }.performClick()
        val viewer = AppStart.waitFor(main, BaseViewerFragment::class.java) { it.view != null }
        assertEquals(101, viewer.episodeId)
    }
}
