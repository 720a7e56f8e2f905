package app.util

import androidx.lifecycle.LiveData
import app.db.persistent.observeOnce

/** Hands a task's first final result (not LOADING) to a handler, then stops observing. */
object ResultObserver {
    fun observe(result: LiveData<*>, handler: (Any?) -> Any?) = result.observeOnce(handler)
}
