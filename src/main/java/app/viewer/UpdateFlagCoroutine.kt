package app.viewer

import kotlinx.coroutines.CoroutineScope

class UpdateFlagCoroutine(val enabled: Boolean) {
    suspend operator fun CoroutineScope.invoke() {
        // send suspends while the channel is full, so the caller waits here.
        ViewingStateStore.enabledChannel.send(enabled)
    }
}
