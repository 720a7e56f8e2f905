package app.viewer

/**
 * Waits for the pending viewing signal, clears it and, if it was set,
 * opens the pending comic or episode.
 */
class RetryPendingSync(
    val owner: BookmarkStatus,
) {
    suspend fun retry() {
        // Suspends until a value arrives. The viewing signal is cleared whether or not it was set.
        val booleanValue = ViewingStateStore.viewingEvents.receive()
        BookmarkStateStore.clearViewing()
        if (booleanValue) {
            val status = owner
            val comicId = status.comicId
            val page = status.page
            // A comic id takes precedence; the episode is opened only when comicId is null.
            if (comicId != null) {
                ViewerLauncher.openComicById(comicId, page, isFromBookmark = true)
            } else {
                val episodeId = status.episodeId
                if (episodeId != null) {
                    ViewerLauncher.openEpisodeWithOptions(episodeId, status.magazineId, page, isFromBookmark = true)
                }
            }
        }
    }
}
