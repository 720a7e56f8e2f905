/*
 * Runs one auto-scroll step: after four seconds it smooth-scrolls the view horizontally by one
 * item spacing.
 */
package ui.autoscroll

import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView
import kotlinx.coroutines.delay

class AutoScrollCoroutine(
    private val owner: AutoScroller,
    private val view: AutoScrollRecyclerView
) {
    suspend fun run() {
        delay(4000)
        val scrollStep = AutoScroller.computeScrollStep(owner, view)
        // The handler is null while the view is detached, so the step is skipped.
        view.handler?.post {
            // scroll failures are ignored
            try { view.smoothScrollBy(scrollStep, 0) } catch (throwable: Throwable) {}
        }
    }
}
