/*
 * Turns confirmed taps, presses, scrolls and double taps on a horizontal viewer pager into page
 * turns, panning and zoom on the current page view. Taps are split by x into a left quarter, a
 * right quarter and the middle.
 */
package app.viewer.horizontal

import android.view.GestureDetector
import android.view.MotionEvent
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerViewPager

class ViewerGestureListener(val viewPager: HorizontalViewerViewPager) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        viewPager.run {
            // With a width of 1080 the threshold is 270, so x below 270 is a left tap and x above
            // 810 is a right tap.
            val tapThreshold = measuredWidth * 0.25f
            val x = e.x
            // On item 0 a left tap does not turn the page; it asks for the next episode instead.
            if (x < tapThreshold && currentItem != 0) {
                HorizontalViewerViewPager.currentPageView(this)?.resetZoom()
                currentItem -= 1
                requestToHideIndicator?.invoke()
            } else if (x < tapThreshold && currentItem == 0) {
                HorizontalViewerViewPager.currentPageView(this)?.resetZoom()
                requestToNextEpisode?.invoke()
            } else if (measuredWidth - tapThreshold < x && currentItem < (adapter?.count ?: 0) - 1) {
                HorizontalViewerViewPager.currentPageView(this)?.resetZoom()
                currentItem += 1
                requestToHideIndicator?.invoke()
            } else {
                onTapCenter?.invoke()
            }
        }
        return true
    }

    /**
     * Returning true here lets the detector keep tracking the gesture so that the later tap,
     * scroll and double-tap callbacks can fire.
     */
    override fun onDown(e: MotionEvent): Boolean {
        viewPager.lastTouchX = e.x
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        viewPager.run {
            if (lastPageIndex == 0) {
                requestToHideIndicator?.invoke()
                HorizontalViewerViewPager.currentPageView(this)?.translateBy(distanceX, distanceY)
            }
        }
        // The scroll is reported as not consumed even when the page view was moved.
        return false
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        viewPager.run {
            if (lastPageIndex == 0) {
                HorizontalViewerViewPager.currentPageView(this)?.toggleZoom(e.x, e.y)
                requestToHideIndicator?.invoke()
            }
        }
        return true
    }
}
