package app.viewer

import com.moloco.sdk.internal.publisher.G_2
import progress.TaskProgress
import app.zentetix.ChildScope

/** Yields the progress of each task in [items], each followed by the progress of its subtasks. */
fun QueueDispatcher(items: List<*>): suspend SequenceScope<TaskProgress>.() -> Unit = {
    for (item in items) {
        // Items that are not ChildScope throw ClassCastException.
        val task = item as ChildScope
        yield(task.progress())
        // Order for a task with children A and B: task, A, A's subtree, B, B's subtree.
        val children = G_2.p(QueueDispatcher(task.children))
        while (children.hasNext()) {
            yield(children.next() as TaskProgress)
        }
    }
}
