/*
 * Suspends for the given delay, then runs the block on the main dispatcher in the given scope.
 */
package app.util5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object DelayedLaunch {

    suspend fun launch(delayMillis: Long, scope: CoroutineScope, block: () -> Unit) {
        delay(delayMillis)
        // launch returns at once, so this function does not wait for block to finish.
        scope.launch(Dispatchers.Main) { block() }
    }
}
