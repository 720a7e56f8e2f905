/*
 * Centers a text view's text together with one compound drawable. After every layout it recomputes
 * one side's padding from the measured text width.
 */
package com.calvotor.mage2.ui.common.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * If TextView has drawable left/right, this class will put text and drawable(s) in center of view.
 */
class ImageCenteredTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs, 0) {
    /**
     * Only the left drawable counts when both sides have one. For a 200 px view with 80 px text, a
     * 24 px left drawable and 8 px drawable padding, the left padding becomes (200 - 80 - 32) / 2
     * = 44.
     */
    fun centerContent() {
        val boundsOfText = Rect()
        paint.getTextBounds(this.text.toString(), 0, this.text.length, boundsOfText)
        val contentWidth = boundsOfText.width()
        val drawable = compoundDrawables
        val left = drawable[0]
        val right = drawable[2]
        if (left != null) {
            val drawableWidth = left.intrinsicWidth
            val del = drawableWidth + this.compoundDrawablePadding
            setPadding((this.measuredWidth - contentWidth - del) / 2, this.paddingTop, this.paddingRight, this.paddingBottom)
        } else if (right != null) {
            val drawableWidth = right.intrinsicWidth
            val del = drawableWidth + this.compoundDrawablePadding
            setPadding(this.paddingLeft, this.paddingTop, (this.measuredWidth - contentWidth - del) / 2, this.paddingBottom)
        } else {
            setPadding((this.measuredWidth - contentWidth) / 2, this.paddingTop, this.paddingRight, this.paddingBottom)
        }
    }

    /**
     * Runs after super.onLayout so that measuredWidth is already set when the padding is computed.
     */
    protected override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        centerContent()
    }
}
