package app.viewer

import com.moloco.sdk.internal.publisher.G_2
import progress.TaskProgress

/** Yields the progress of every queued task and of its subtasks. */
fun PendingRequestCollector(): suspend SequenceScope<TaskProgress>.() -> Unit = {
    val pending = G_2.p(QueueDispatcher(TaskQueue.queue))
    while (pending.hasNext()) {
        // The queue is walked depth-first, each task before its subtasks.
        yield(pending.next() as TaskProgress)
    }
}
