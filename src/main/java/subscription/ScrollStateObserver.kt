/*
 * Suspending job that turns the scroll state's maximum offset into a flow that emits whenever the
 * value changes, and passes each value to a Z_2 collector together with the hint state. collect
 * suspends until the scope is cancelled.
 */
package subscription

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.Z_2
import kotlinx.coroutines.CoroutineScope

class ScrollStateObserver(
    private val scrollState: ScrollState,
    private val showHint: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        snapshotFlow { scrollState.maxValue }.collect(Z_2(4, showHint, scrollState))
    }
}
