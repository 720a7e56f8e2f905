package viewer

import android.os.Looper
import android.view.View
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout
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
import org.robolectric.shadows.ShadowLog
import testsupport.AppStart
import testsupport.saveScreenshot
import title.TitlePages

/**
 * A reader who has never paid gets the ad page after the last image; its
 * banner is asked for (bid, then MAX) and, on the ad stand-ins' no fill, stays hidden.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class ViewerAdTest {
    @Test
    fun adPageBannerTakesTheNoFillPath() {
        val main = AppStart.launch()
        AppStart.start(main)
        val viewer = Viewers.openFromTitlePage(main, "Clockwork Cat", "The Missing Key")
        // Right to left: item 1 is the last page, item 2 the ad page before it.
        val pager = viewer.binding.fifth as HorizontalViewerViewPager
        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        TitlePages.idleUntil { ShadowLog.getLogsForTag("MaxAdView").isNotEmpty() }
        assertTrue(ShadowLog.getLogsForTag("MaxAdView").single().msg.endsWith("no fill"))
        TitlePages.idleUntil { false }
        assertTrue(viewer.maxAdView1.parent is CommonViewerItemLayout)
        assertEquals(View.GONE, viewer.maxAdView1.visibility)
        assertEquals(false, viewer.viewModel.isHeaderVisible.value)
        saveScreenshot(main, "viewer_ad_page")
    }
}
