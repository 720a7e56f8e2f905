package app.download

/**
 * The model of one queued download task: how many of its parts are done out of how many. Each
 * task's state posts it, and TaskQueue's enqueued stream carries it.
 */
abstract class DownloadEvent {
    var completed: Int = 0
    var total: Int = 0
}
