/*
 * Repeatedly moves the view by the target's dx and dy through scrollBy calls posted to its
 * handler, until the given scope is no longer active.
 */
package ui.autoscroll

import com.calvotor.mage2.util.ByteReader
import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ViewPulseCoroutine(
    private val scope: CoroutineScope,
    private val view: AutoScrollRecyclerView,
    private val target: ByteReader
) {
    suspend fun run() {
        // Posts 12 staggered tasks (16ms apart) per 192ms cycle while the scope is active
        while (scope.isActive) {
            for (i in 0..11) {
                // A detached view has no handler, so that cycle posts nothing but still waits.
                view.handler?.postDelayed(
                    { try { view.scrollBy(target.dx, target.dy) } catch (e: Throwable) {} },
                    i * 16L
                )
            }
            // Cancelling the scope also cancels this delay, which ends the loop.
            delay(192)
        }
    }
}
