package app.viewer

import app.download.DownloadEvent as TaskProgress

/** Yields the progress of every queued task and of its subtasks. */
fun PendingRequestCollector(): suspend SequenceScope<TaskProgress>.() -> Unit = {
    val pending = iterator(QueueDispatcher(TaskQueue.queue))
    while (pending.hasNext()) {
        // The queue is walked depth-first, each task before its subtasks.
        yield(pending.next() as TaskProgress)
    }
}
