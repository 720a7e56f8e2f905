/*
 * Takes every touch event with more than one pointer away from child views and feeds it to a
 * ScaleGestureDetector built with ViewerScaleListener(this, 1). Single-pointer events get normal
 * ConstraintLayout handling. The listener field, set directly or through setListener, is the
 * callback target.
 */
package com.calvotor.mage2.ui.viewer.vertical.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.constraintlayout.widget.ConstraintLayout
import app.viewer.horizontal.ViewerScaleListener
import app.viewer.vertical.ViewerMultiFingerListener

/**
 * マルチフィンガーを検知するためのLayout
 */
class VerticalViewerMultiFingerDetectLayout(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs, 0) {

    /** interface経由でAction結果を返す. */
    @JvmField
    var listener: ViewerMultiFingerListener? = null

    /** ScaleGestureDetector */
    val scaleDetector = ScaleGestureDetector(context, ViewerScaleListener(this, 1))

    /**
     * A null event counts as zero pointers, so it is never intercepted.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean =
        (event?.pointerCount ?: 0) > 1

    // 二本指以上の場合はピンチ操作として処理する
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (ev.pointerCount > 1) {
            scaleDetector.onTouchEvent(ev)
            true
        } else {
            super.onTouchEvent(ev)
        }
    }

    fun setListener(viewerMultiFingerListener: ViewerMultiFingerListener) {
        listener = viewerMultiFingerListener
    }
}
