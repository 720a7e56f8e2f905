/*
 * A ConstraintLayout header whose top margin callers switch between zero and 40 dp at runtime.
 */
package com.calvotor.mage2.ui.evdanor.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvotor.mage2.util.DpConverter

@StabilityInferred(parameters = 0)
class EvdaNorComicHeaderView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Needs layoutParams to be MarginLayoutParams, or the cast throws ClassCastException.
     */
    fun setTopMargin(noMargin: Boolean) {
        (layoutParams as ViewGroup.MarginLayoutParams).apply {
            // DpConverter turns 40 dp into pixels.
            topMargin = if (noMargin) 0 else DpConverter.dpToPx(40)
        }
    }
}
