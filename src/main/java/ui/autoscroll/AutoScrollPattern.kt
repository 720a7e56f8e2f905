package ui.autoscroll

import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView

/**
 * How an AutoScrollRecyclerView scrolls by itself: started and stopped with the window, paused
 * while the user drags, realigned when a fling settles and resumed when the list is idle.
 */
interface AutoScrollPattern {
    fun cancelScroll()

    fun pauseScroll(rv: AutoScrollRecyclerView)

    fun postRealign(rv: AutoScrollRecyclerView)

    fun resumeScroll(rv: AutoScrollRecyclerView)

    fun attachListener(rv: AutoScrollRecyclerView)

    fun restartScrollOnAttach(rv: AutoScrollRecyclerView)
}
