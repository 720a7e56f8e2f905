/*
 * Drives the horizontal auto-scroll of an AutoScrollRecyclerView. startScroll launches an
 * AutoScrollCoroutine in the view's lifecycle scope, and each launch performs one step.
 * pauseScroll cancels that job and sets paused. While paused, ScrollTracker copies each dx into
 * scrollOffset. Resuming, or restarting on attach when not paused, first launches a
 * CenterScrollCoroutine to realign the list, then starts a new step.
 */
package ui.autoscroll

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AutoScroller : AutoScrollPattern {
    /**
     * It is registered once by attachListener and writes scrollOffset only while paused.
     */
    private val scrollListener = ScrollTracker(this)
    /**
     * This is the last dx seen while paused; CenterScrollCoroutine reads its sign and size.
     */
    var scrollOffset = 0
    var paused = false
    private var job: Job? = null
    /**
     * This guards against adding the same listener twice.
     */
    private var attached = false

    override fun cancelScroll() {
        job?.cancel()
        job = null
    }

    override fun pauseScroll(rv: AutoScrollRecyclerView) {
        paused = true
        job?.cancel()
        job = null
    }

    /**
     * It stops an in-flight fling only while paused, posted so it runs after pending handler work.
     */
    override fun postRealign(rv: AutoScrollRecyclerView) {
        if (paused) {
            rv.handler?.post { rv.stopScroll() }
        }
    }

    override fun resumeScroll(rv: AutoScrollRecyclerView) {
        if (paused) {
            paused = false
            // The centering job is not stored in job, so cancelScroll and pauseScroll do not stop
            // it.
            rv.findViewTreeLifecycleOwner()
                ?.lifecycleScope
                ?.launch { CenterScrollCoroutine(rv, this@AutoScroller).run() }
        }
        startScroll(rv)
    }

    override fun attachListener(rv: AutoScrollRecyclerView) {
        if (attached) return
        attached = true
        rv.addOnScrollListener(scrollListener)
    }

    override fun restartScrollOnAttach(rv: AutoScrollRecyclerView) {
        // An explicit pause survives reattachment.
        if (paused) return
        rv.findViewTreeLifecycleOwner()
            ?.lifecycleScope
            ?.launch { CenterScrollCoroutine(rv, this@AutoScroller).run() }
        startScroll(rv)
    }

    fun startScroll(rv: AutoScrollRecyclerView) {
        // This cancels a still-waiting step so that only one delay runs at a time.
        job?.cancel()
        job = null
        // Without a lifecycle owner, job stays null and no step is scheduled.
        job = rv.findViewTreeLifecycleOwner()
            ?.lifecycleScope
            ?.launch { AutoScrollCoroutine(this@AutoScroller, rv).run() }
    }

    companion object {
        // Distance between the first visible item and the next one, or the first item's width
        internal fun computeScrollStep(owner: AutoScroller, rv: AutoScrollRecyclerView): Int {
            // The cast throws if the layout manager is not a LinearLayoutManager.
            val lm = rv.layoutManager as LinearLayoutManager
            val first = lm.findFirstVisibleItemPosition()
            val firstView = lm.findViewByPosition(first)
            // An empty or unlaid-out list yields a step of 0.
            if (firstView == null) return 0
            val nextView = lm.findViewByPosition(first + 1)
            // Example: the first item at left 0 and the next at left 120 give 120, which includes
            // spacing. A lone item gives its own width.
            return if (nextView == null) firstView.width else nextView.left - firstView.left
        }
    }
}
