package com.calvotor.mage2.util

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.autoscroll.AutoScrollPattern
import ui.autoscroll.ViewPulseCoroutine

/**
 * The medium banners' auto scroll: the list creeps by [dx] pixels every 16ms while the user
 * leaves it alone. A non-zero [paused] starts it paused.
 */
class ByteReader(paused: Byte, val dx: Int) : AutoScrollPattern {
    val dy = 0
    private var paused = paused != 0.toByte()
    private var job: Job? = null

    override fun cancelScroll() {
        job?.cancel()
        job = null
    }

    override fun pauseScroll(rv: AutoScrollRecyclerView) {
        paused = true
        cancelScroll()
    }

    override fun postRealign(rv: AutoScrollRecyclerView) = Unit

    override fun resumeScroll(rv: AutoScrollRecyclerView) {
        if (paused) {
            paused = false
            restartScrollOnAttach(rv)
        }
    }

    override fun attachListener(rv: AutoScrollRecyclerView) = Unit

    override fun restartScrollOnAttach(rv: AutoScrollRecyclerView) {
        cancelScroll()
        if (paused) return
        // Without a lifecycle owner nothing scrolls.
        job = rv.findViewTreeLifecycleOwner()
            ?.lifecycleScope
            ?.launch { ViewPulseCoroutine(this, rv, this@ByteReader).run() }
    }
}
