/*
 * Applies pinch zoom to one of two viewers, chosen by mode. In onScaleBegin and onScale, mode 0
 * casts the target to the horizontal pager and any other mode casts it to the vertical layout, so
 * a mismatched target throws ClassCastException. The horizontal branch stores the focus point at
 * the start and zooms the current page view around it. The vertical branch scales the recycler
 * found by id.
 */
package app.viewer.horizontal

import android.view.ScaleGestureDetector
import android.view.ViewGroup
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerViewPager
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerMultiFingerDetectLayout
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerRecyclerView

class ViewerScaleListener(val target: ViewGroup, val mode: Int) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        when(mode){
            0 -> {
                (target as HorizontalViewerViewPager).run {
                    if (lastPageIndex == 0) {
                        // The focus is fixed at the start, so each onScale zooms around the point
                        // where the pinch began rather than the moving focus.
                        HorizontalViewerViewPager.currentPageView(this)?.focusPoint?.set(detector.focusX, detector.focusY)
                        requestToHideIndicator?.invoke()
                    }
                }
            }
            else -> {
                (target as VerticalViewerMultiFingerDetectLayout).run {
                    // The vertical viewer reacts only while the layout's listener is set.
                    listener?.let {
                        // The viewer's list is the layout's child with the id recycler.
                        val recyclerView = findViewById<VerticalViewerRecyclerView>(R.id.recycler)
                        recyclerView?.zoomAt(detector.focusX, detector.focusY)
                        recyclerView?.requestToHideIndicator?.invoke()
                    }
                }
            }
        }
        // Returning true lets the detector go on to deliver onScale events.
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        when(mode){
            0 -> {
                (target as HorizontalViewerViewPager).run {
                    if (lastPageIndex == 0) {
                        HorizontalViewerViewPager.currentPageView(this)?.let { view ->
                            view.zoomAt(
                                detector.scaleFactor,
                                view.focusPoint.x,
                                view.focusPoint.y
                            )
                        }
                        requestToHideIndicator?.invoke()
                    }
                }
            }
            else -> {
                (target as VerticalViewerMultiFingerDetectLayout).run {
                    listener?.let {
                        val recyclerView = findViewById<VerticalViewerRecyclerView>(R.id.recycler)
                        val scaleFactor = detector.scaleFactor
                        // scaleFactor is relative to the previous event, so the zoom compounds; a
                        // scaleX of 1.5 with a factor of 1.1 gives 1.65.
                        recyclerView?.setZoom(recyclerView.scaleX * scaleFactor)
                    }
                }
            }
        }

        // Returning true marks the factor as consumed, so the next scaleFactor is measured from
        // this event.
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector){
        when(mode){
            // Only mode 1 takes the vertical branch here, while every other mode, including other
            // nonzero modes, calls super.
            1 -> {
                (target as VerticalViewerMultiFingerDetectLayout).run {
                    listener?.let {
                        // Stores a time 200 ms after the pinch ends on the recycler as
                        // blockTouchUntil.
                        findViewById<VerticalViewerRecyclerView>(R.id.recycler)?.blockTouchUntil = System.currentTimeMillis() + 200L
                    }
                }
            }
            else -> {
                super.onScaleEnd(detector)
            }
        }
    }
}
