/*
 * Linear layout manager that always refuses vertical scrolling, while horizontal scrolling stays
 * inherited.
 */
package com.calvotor.mage2.ui.search.fragments

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLayoutManager constructor(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {
    /**
     * This returns false whatever orientation the constructor received.
     */
    override fun canScrollVertically(): Boolean {
        return false
    }
}
