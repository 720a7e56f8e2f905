package app.session2

/** Collects session data in the app */
internal class SessionCollector(private val repository: SessionRepository) {

    /**
     * Suspends until the repository flow completes; each emitted value goes to the handler.
     */
    suspend fun collect() {
        repository.flow.collect(::onProcessInForegroundChanged)
    }

    private fun onProcessInForegroundChanged(isForeground: Boolean) {
    }
}
