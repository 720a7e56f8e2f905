package app.viewer

import app.download.DownloadEvent as TaskProgress
import app.zentetix.ChildScope

/** Yields the progress of each task in [items], each followed by the progress of its subtasks. */
fun QueueDispatcher(items: List<*>): suspend SequenceScope<TaskProgress>.() -> Unit = {
    for (item in items) {
        // Items that are not ChildScope throw ClassCastException.
        val task = item as ChildScope
        yield(task.buildModel())
        // Order for a task with children A and B: task, A, A's subtree, B, B's subtree.
        val children = iterator(QueueDispatcher(task.children))
        while (children.hasNext()) {
            yield(children.next() as TaskProgress)
        }
    }
}
