package app.functions

import android.util.Log

/** Handlers for subscriptions that give none of their own. */
object DefaultHandlers {
    /** A failure in an event handler is logged, not rethrown. */
    val errorHandler: (Throwable) -> Unit = { Log.e("DefaultHandlers", "event handler failed", it) }
}
