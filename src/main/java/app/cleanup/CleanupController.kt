package app.cleanup

import androidx.lifecycle.MutableLiveData
import app.network.LoadingInfo
import ui.extensions.AppUtils

/**
 * State of the start-up step that moves data left by older versions (StepHandler kind 7). A failed
 * move is retried from the start-up dialog; after two retries the user may choose to drop the
 * old data instead, which sets [isPending].
 */
object CleanupController {
    /** The stores checked by the move, in order. */
    val tasks = ArrayList<CacheTask>()

    /** Set when the old data is to be dropped rather than moved. */
    var isPending: Boolean = false

    /** Retries started by ViewerState.restartLoading. */
    var requestCount: Int = 0

    /** Result of the latest retry or drop, LOADING while it runs. */
    val statusLive = MutableLiveData<LoadingInfo<*>>()

    /** The app-wide loading registry, read once the application exists. */
    val lazyRegistry = lazy { AppUtils.getMageApplication().repositories.statusRegistry }

    /** Moves, or with [isPending] drops, every store that still holds data. Blocks the caller. */
    fun run() {
        for (task in tasks) {
            if (!task.hasCache()) continue
            if (isPending) task.clearCache() else task.migrate()
        }
    }
}
