/*
 * Posts one smooth horizontal scroll that realigns the list after a pause. The distance is taken
 * from the visible range's edges and nudged by the direction and size of the last tracked drag.
 */
package ui.autoscroll

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign

class CenterScrollCoroutine(
    private val view: AutoScrollRecyclerView,
    private val owner: AutoScroller
) {
    suspend fun run() {
        val lm = view.layoutManager as LinearLayoutManager
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        val m = 2
        // This trims last so the span from first is even; e.g. first 3 and last 6 give 5.
        val lastTargetPos = last - (last - first) % m
        val firstView: View = lm.findViewByPosition(first) ?: return
        val lastView: View = lm.findViewByPosition(lastTargetPos) ?: return
        val startT = firstView.left
        // Example: lastView's right edge at 1100 in a 1080-wide view gives -20.
        val endT = -(lastView.right - view.width)

        val scrollStep = AutoScroller.computeScrollStep(owner, view)
        // Example: startT -40 and endT -20 give deltaX -10.
        var deltaX = (startT - endT) / m
        val signX = owner.scrollOffset.sign
        // Example: offset 5 and step 200 give 100, and min then caps it at halfStep.
        val scaledOffset = abs(owner.scrollOffset * scrollStep) / 10
        val halfStep = scrollStep / m
        val diff = abs(deltaX - signX * min(scaledOffset, halfStep))
        // Too far off the expected offset: step one item back towards the start
        if (diff > halfStep) {
            val sign2 = deltaX.sign
            // Example: deltaX -10, step 200 and offset 5 give diff 110, which exceeds 100, so
            // deltaX becomes 190.
            deltaX -= sign2 * scrollStep
        }
        view.handler?.post {
            // scroll failures are ignored
            try { view.smoothScrollBy(deltaX, 0) } catch (throwable: Throwable) {}
        }
    }
}
