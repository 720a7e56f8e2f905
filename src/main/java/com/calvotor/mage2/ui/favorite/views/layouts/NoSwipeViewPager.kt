/*
 * Pager whose pages change only from code, because both touch hooks return false and leave each
 * gesture to the child pages or the parent.
 */
package com.calvotor.mage2.ui.favorite.views.layouts

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NoSwipeViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // タッチイベントを横取りせず、スワイプでページを切り替えない
        return false
    }

    /**
     * An unconsumed event goes back to the parent.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // タッチ操作を取り扱わない
        return false
    }
}
