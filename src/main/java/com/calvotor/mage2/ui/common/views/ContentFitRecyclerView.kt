/*
 * Builds a RecyclerView that doesn't scroll nested or show overscroll effects. Its measuring is
 * adjusted for parents that pass unspecified sizes.
 */
package com.calvotor.mage2.ui.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ContentFitRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs, 0) {

    init {
        // ネストスクロールを無効
        isNestedScrollingEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val wMode = MeasureSpec.getMode(widthSpec)
        val hMode = MeasureSpec.getMode(heightSpec)
        // An UNSPECIFIED spec is replaced by the bare mode value, which is UNSPECIFIED with size
        // 0, so any size hint is dropped. EXACTLY and AT_MOST specs pass through unchanged.
        super.onMeasure(
            if (wMode == MeasureSpec.UNSPECIFIED) wMode else widthSpec,
            if (hMode == MeasureSpec.UNSPECIFIED) hMode else heightSpec
        )
    }
}
