package ads

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.viewer.item.AdContainerItem
import app.viewer.item.AdItem
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerViewPager
import org.junit.Assert.assertEquals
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
import titledetail.TitleDetailFragment
import viewer.Viewers

/**
 * The viewer's house ad: an episode to which the stand-in gives one of the app's own
 * advertisements (data/ads.json, shown and clicked through /advertisement/view and /click) shows
 * it as a page of the viewer, with the stand-in's button text; the button opens the advertised
 * title's page. That title's viewer also holds the second banner page (MREC): both banners are
 * asked for and take the ad stand-ins' no fill.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class HouseAdTest {
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theHouseAdOpensTheAdvertisedTitle() {
        val main = AppStart.launch()
        AppStart.start(main)
        val viewer = Viewers.openFromTitlePage(main, "Last Train Home", "Platform 9")
        val pager = viewer.binding.fifth as HorizontalViewerViewPager
        val pages = viewer.getHorizontalAdapter().pages
        TitlePages.idleUntil { ShadowLog.getLogsForTag("MaxAdView").size == 2 }
        assertEquals(listOf("loadAd max_ad_unit_id_viewer_first: no fill", "loadAd max_ad_unit_id_viewer_second: no fill"),
            ShadowLog.getLogsForTag("MaxAdView").map { it.msg })
        assertEquals(2, pages.count { it is AdContainerItem })
        pager.currentItem = pages.indexOfFirst { it is AdItem }
        shadowOf(Looper.getMainLooper()).idle()
        TitlePages.idleUntil { buttons(pager).any { it.text == "Read the first volume" } }
        saveScreenshot(main, "viewer_house_ad")
        buttons(pager).first { it.text == "Read the first volume" }.performClick()
        // The advertised title (Blue Harbor, title 1) opens over the viewer.
        AppStart.waitFor(main, TitleDetailFragment::class.java) { it.titleId == 1 && it.view != null && it.viewModel.primaryData.value != null }
    }
}
