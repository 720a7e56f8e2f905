/*
 * Implements a ViewPager for the horizontal viewer that shares touches between page turning and
 * the current page's own zoom and pan. onTouchEvent sends multi-pointer events to a scale detector
 * and lets a gesture detector consume what it handles. It also holds back horizontal drags while
 * the tagged current page can still pan that way. What remains goes to ViewPager, and its
 * IllegalArgumentException, IndexOutOfBoundsException and NullPointerException are logged and
 * reported as handled. The scale, gesture and page-change listeners are each constructed with this
 * pager.
 */
package com.calvotor.mage2.ui.viewer.horizontal.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.core.view.GestureDetectorCompat
import androidx.viewpager.widget.ViewPager
import app.viewer.horizontal.PageChangeListener
import app.viewer.horizontal.ViewerGestureListener
import app.viewer.horizontal.ViewerScaleListener

/**
 * 横読みビューアの ViewPager
 */
class HorizontalViewerViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ViewPager(context, attrs) {
    companion object {
        const val logPriority =  Log.ERROR
        const val TAG = "HorizontalViewerViewPager"

        /** The page view of the current item, found by its tag. */
        @JvmStatic
        fun currentPageView(pager: HorizontalViewerViewPager): HorizontalViewerPageView? = pager.targetView
    }
    /**
     * 現在表示中のページのView
     */
    private val targetView: HorizontalViewerPageView?
        get() {
            // Pages must carry the tag "horizontal_viewer_" plus their index. If none matches, the
            // result is null and drags go straight to the pager.
            return findViewWithTag("horizontal_viewer_${currentItem}")
        }

    private val scaleGestureDetector: ScaleGestureDetector = ScaleGestureDetector(context, ViewerScaleListener(this, 0))
    private val gestureDetector: GestureDetectorCompat = GestureDetectorCompat(context, ViewerGestureListener(this))

    /** The pager's scroll state (0 idle): pages pan and zoom only while it is idle. */
    var lastPageIndex: Int = 0
    /** The item shown last, whose zoom is reset when another one is selected. */
    var pendingPageIndex: Int = 0
    /**
     * The x of the previous ACTION_MOVE; each move's dx is measured from it.
     */
    var lastTouchX: Float = 0.0f

    /**
     * 外部へのコールバック
     */
    var onTapCenter: (() -> Unit)? = null
    var requestToHideIndicator: (() -> Unit)? = null
    var requestToNextEpisode: (() -> Unit)? = null

    init {
        addOnPageChangeListener(PageChangeListener(this))
        // Long press is turned off, so holding a finger still produces no long-press callback.
        gestureDetector.setIsLongpressEnabled(false)
    }


    /**
     * マルチタッチ時は拡大縮小を行い、表示中のページがスクロールできる場合はページ送りより優先する
     */
    override fun onTouchEvent(ev: MotionEvent) : Boolean {
        // Single-pointer events never reach the scale detector.
        if (ev.pointerCount > 1) {
            scaleGestureDetector.onTouchEvent(ev)
        }

        // Events the gesture detector consumes are never seen by the pager.
        if (gestureDetector.onTouchEvent(ev)) {
            return true
        }
        if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - lastTouchX
            lastTouchX = ev.x
            this.targetView?.let {
                // Returning true only keeps the pager from turning the page; the page itself is
                // not moved here.
                if (it.canScroll(dx)) {
                    return true
                }
            }
        }
        // Each caught exception returns true, so the event counts as handled instead of
        // propagating.
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            Log.println(logPriority, TAG, "$e ")
            true
        } catch (e: IndexOutOfBoundsException) {
            Log.println(logPriority,  TAG, "$e ")
            true
        } catch (e: NullPointerException) {
            Log.println(logPriority, TAG, "$e ")
            true
        }


    }

}
