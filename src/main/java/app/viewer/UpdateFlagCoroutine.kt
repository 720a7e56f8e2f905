package app.viewer

import kotlinx.coroutines.CoroutineScope

class UpdateFlagCoroutine(val enabled: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // send suspends until the bookmark step's RetryPendingSync receives it.
        ViewingStateStore.viewingEvents.send(enabled)
    }
}
