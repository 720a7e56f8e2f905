package app.viewer

import app.zentetix.DownloadError

object QueueTaskListener {
    /** Added to each queued task's eventListeners; a task's error stops the whole queue. */
    val instance: (DownloadError) -> Unit = fun(payload: DownloadError) {
                val type = payload
                // With no pending tasks, nothing is published or cancelled. Otherwise the error is
                // published first, then tasks are cancelled, then the queue is reset.
                if (TaskQueue.queue.isNotEmpty()) {
                    TaskQueue.mutableStatus.value = type
                    TaskQueue.clear()
                    TaskQueue.reset()
                }
                return Unit
    }
}
