package app.viewer.horizontal

import androidx.viewpager.widget.ViewPager
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerViewPager

/**
 * Keeps the horizontal pager's scroll state for its gestures and resets the zoom of the page left
 * behind when another page is selected.
 */
class PageChangeListener(val viewPager: HorizontalViewerViewPager) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        viewPager.findViewWithTag<com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerPageView>(
            "horizontal_viewer_${viewPager.pendingPageIndex}"
        )?.resetZoom()
        viewPager.pendingPageIndex = position
    }

    override fun onPageScrollStateChanged(state: Int) {
        viewPager.lastPageIndex = state
    }
}
