/*
 * Opens episode 301 of Clockwork Cat in the page-flip viewer, moves the pager two items back and
 * records the page controller's internalCurrentPage. After the mode button is clicked, exactly one
 * viewer fragment must remain: a VerticalViewerFragment for the same episode at that page, with
 * AppPreferences.viewerViewingDirection set to 2.
 */
package viewer

import android.os.Looper
import android.view.View
import app.prefs.AppPreferences
import app.ui.viewer.BaseViewerFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import ui.viewer.vertical.VerticalViewerFragment

/**
 * The viewer's mode rule: a title that leaves the direction open is read in the reader's mode; the
 * mode button reopens the episode in the other viewer at the same page and keeps the choice.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class ViewerRulesTest {
    @Test
    fun modeButtonReopensTheEpisodeInTheScrollViewerAndKeepsTheChoice() {
        val main = AppStart.launch()
        AppStart.start(main)
        val viewer = Viewers.openFromTitlePage(main, "Clockwork Cat", "The Missing Key")
        val pager = viewer.binding.fifth as HorizontalViewerViewPager
        // Pager items run right to left, so lowering the index by 2 moves two pages forward in
        // reading order, giving a page other than the first to carry over.
        pager.currentItem = pager.currentItem - 2
        shadowOf(Looper.getMainLooper()).idle()
        val page = viewer.pageController.internalCurrentPage

        viewer.requireView().findViewById<View>(R.id.viewer_page_controller_viewer_mode_button)!!.performClick()
        val scroll = AppStart.waitFor(main, VerticalViewerFragment::class.java) { it.view != null && it.episodePages != null }
        assertEquals(301, scroll.episodeId)
        assertEquals(page, scroll.pageController.internalCurrentPage)
        assertEquals(2, AppPreferences.viewerViewingDirection)
        // Comparing the whole list shows that the horizontal viewer was removed rather than left
        // beneath the new one.
        assertEquals(listOf(scroll), main.supportFragmentManager.fragments.filterIsInstance<BaseViewerFragment>())
    }
}
