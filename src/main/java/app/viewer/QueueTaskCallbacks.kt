package app.viewer

import app.download.ComicPageLoader
import app.download.DownloadEvent
import app.download.DownloadFailureEvent
import app.download.DownloadSuccessEvent
import app.download.EpisodeSelection

object QueueTaskCallbacks {
    /** Observes the running task's state for TaskQueue's task state (see FunctionObserver). */
    val stateObserver: (Any?) -> Unit = fun(payload: Any?) {
                // A null event returns without touching taskState.
                val event = payload as DownloadEvent? ?: return Unit
                val info = EpisodeSelection(
                    event.completed,
                    event.total
                ).apply {
                    // An unlisted event subtype returns from the observer itself, not just from
                    // apply, so taskState is left unchanged.
                    when (event) {
                        is DownloadSuccessEvent -> successIds = event.comicId
                        is ComicPageLoader -> failedIds = event.comicId
                        is DownloadFailureEvent -> pendingIds = event.pendingIds
                        else -> return Unit
                    }
                }
                TaskQueue.mutableTaskState.value = info
                return Unit
    }
}
