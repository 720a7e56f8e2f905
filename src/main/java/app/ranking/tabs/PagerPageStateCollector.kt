/*
 * Watches the pager's current page as a snapshot flow, passes it through u_2 with 5, and hands
 * each value to a BackKeyHandler that shares the Boolean state.
 */
package app.ranking.tabs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.u_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class PagerPageStateCollector(
    private val pagerState: PagerState,
    private val state: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a handler that is still running when the next value arrives.
        u_2(snapshotFlow(PagerStateReader(pagerState, 2)), 5).collectLatest(
            BackKeyHandler(state)
        )
    }
}
