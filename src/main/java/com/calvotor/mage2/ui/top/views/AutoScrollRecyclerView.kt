/*
 * Recycler view that drives an optional auto-scroll pattern from its window lifecycle. Scrolling
 * restarts on attach and when window focus returns, and is cancelled on detach or focus loss.
 * setAutoScrollAndStart installs the pattern and starts it at once if the window already has
 * focus.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import app.top.banner.AutoScrollListener
import ui.autoscroll.AutoScrollPattern

class AutoScrollRecyclerView(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs, 0) {

    var autoScrollPattern: AutoScrollPattern? = null
        private set

    init {
        addOnScrollListener(AutoScrollListener(this))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        autoScrollPattern?.restartScrollOnAttach(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        autoScrollPattern?.cancelScroll()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        autoScrollPattern ?: return
        if (hasWindowFocus) {
            autoScrollPattern!!.restartScrollOnAttach(this)
        } else {
            autoScrollPattern!!.cancelScroll()
        }
    }

    fun setAutoScrollAndStart(autoScrollPattern: AutoScrollPattern) {
        // Without a layout manager the pattern is silently not stored, so the layout manager must
        // be set first.
        layoutManager ?: return
        this.autoScrollPattern = autoScrollPattern
        autoScrollPattern.attachListener(this)
        if (hasWindowFocus()) {
            this.autoScrollPattern?.restartScrollOnAttach(this)
        }
    }
}
