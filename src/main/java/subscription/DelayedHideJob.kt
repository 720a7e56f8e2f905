/*
 * Suspending job that waits three seconds and then sets the shared state to false; if its scope is
 * cancelled during the wait, the state is left unchanged.
 */
package subscription

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedHideJob(
    private val hideState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        delay(3000L)
        hideState.value = false
    }
}
