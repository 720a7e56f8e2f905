package ui.autoscroll

import app.reader.ByteReader
import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView
import com.unity3d.services.ads.a_2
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
            // The last task runs at 11 * 16 = 176ms, before the 192ms delay ends. If the view has
            // no handler, nothing is posted but the loop continues.
            for (i in 0..11) {
                view.handler?.postDelayed(
                    a_2(6, view, target),
                    i * 16L
                )
            }
            delay(192)
        }
    }
}
