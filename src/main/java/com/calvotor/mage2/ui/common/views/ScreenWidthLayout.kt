/*
 * Constraint layout that replaces the parent's width constraint with an exact width computed from
 * the screen width in dp through a_2.d, and passes the height spec through unchanged.
 */
package com.calvotor.mage2.ui.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.sdk.component.adexpress.dynamic.Cc.a_2

class ScreenWidthLayout(context : Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Fullwidth adjustment
        val widthSpec = a_2.d(resources.configuration.screenWidthDp, 1).toInt() or View.MeasureSpec.EXACTLY
        super.onMeasure(widthSpec, heightMeasureSpec)
    }
}
