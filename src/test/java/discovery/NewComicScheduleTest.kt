package discovery

import android.os.Looper
import app.ui.toppage.TopMainFragment
import com.calvotor.mage2.ui.screens.top.TopNewComicScheduleComposeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import schedule.NewComicScheduleFragment
import testsupport.AppStart
import testsupport.ComposeNodes
import testsupport.saveScreenshot

/** The home tab's new-volumes "See more" opens the schedule with the stand-in's upcoming volumes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class NewComicScheduleTest {
    @Test
    fun seeMoreOpensTheScheduleOfUpcomingVolumes() {
        val main = AppStart.launch()
        AppStart.start(main)
        val home = AppStart.waitFor(main, TopMainFragment::class.java) { (it.recyclerView.adapter?.itemCount ?: 0) > 1 }
        val rows = home.recyclerView
        var row: TopNewComicScheduleComposeView? = null
        for (position in 0 until rows.adapter!!.itemCount) {
            rows.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            row = (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<TopNewComicScheduleComposeView>().firstOrNull()
            if (row != null) break
        }
        ComposeNodes.tap(row!!, "See more")

        // The grid's end asks for the next page at once; the stand-in's empty second page ends the paging.
        val schedule = AppStart.waitFor(main, NewComicScheduleFragment::class.java) { it.view != null && !it.viewModel.enabled }
        // The stand-in's two volumes still to come, soonest first.
        assertEquals(listOf(1003, 3001), schedule.viewModel.results.value!!.map { it.comicId })
        assertTrue(ComposeNodes.texts(schedule.requireView()).containsAll(listOf("Blue Harbor", "Clockwork Cat")))
        saveScreenshot(main, "schedule")
    }
}
