/*
 * Text view that detects whether its collapsed text is cut off with an ellipsis and lets callers
 * expand or collapse it. Each layout pass recomputes enableToFold from the per-line ellipsis
 * counts and notifies foldEnabledListener when the value changes. Setting foldOpened swaps
 * maxLines between a large cap and the original limit, and notifies foldChangeListener on change.
 */
package com.calvotor.mage2.ui.titledetail.views

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class FoldingTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs, 0) {
    /**
     * Captured at construction, so it holds the max lines read from the layout attributes.
     */
    private val collapsedMaxLines = this.maxLines
    var enableToFold: Boolean? = null
        private set(value) {
            if (field != value) {
                value?.let { foldEnabledListener?.invoke(value) }
            }
            field = value
        }

    var foldOpened: Boolean = false
        set(value) {
            // Ignored until a layout pass has found ellipsized text, so foldOpened stays false for
            // text that fits.
            if (enableToFold != true) return
            maxLines = if (value) 1000 else collapsedMaxLines
            if (field != value) {
                foldChangeListener?.invoke(value)
            }
            field = value
        }

    private var foldEnabledListener: ((Boolean) -> Unit)? = null
    private var foldChangeListener: ((Boolean) -> Unit)? = null


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // While opened nothing is ellipsized, so recomputing would flip enableToFold to false.
        // Keeping the last value lets the user collapse the text again. Example: line counts 0, 0,
        // 12 sum to 12, giving true.
        if (foldOpened) return
        enableToFold = (1..layout.lineCount)
            .map { layout.getEllipsisCount(it - 1) }
            .sum() > 0
    }

    fun setFoldChangeListener(callback: (Boolean) -> Unit) {
        foldChangeListener = callback
    }

    fun setFoldEnabledListener(callback: (Boolean) -> Unit) {
        foldEnabledListener = callback
    }
}
