package app.download

/**
 * A snapshot of a task's progress (target parts done of all parts) posted to TaskQueue's task
 * state; exactly one of the ids is set, by the kind of task.
 */
class EpisodeSelection(val target: Int, val all: Int) {
    var successIds: Int? = null
    var failedIds: Int? = null
    var pendingIds: Int? = null
}
