package app.zentetix

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.imagecache.ImageCache
import java.io.File
import app.download.DownloadEvent as ScopeModel
import ui.extensions.AppUtils

/**
 * A node in a tree of scopes. Events bubble up to the parent, and deactivation and suspension flow
 * down to the children.
 */
abstract class ChildScope(val parent: ChildScope?) {
    var active: Boolean = false
    var suspended: Boolean = false
    val state: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val observableState: MutableLiveData<Any?> = state
    val eventListeners: ArrayList<(DownloadError) -> Unit> = ArrayList<(DownloadError) -> Unit>()
    val disposeCallbacks: ArrayList<() -> Any?> = ArrayList<() -> Any?>()
    val children: ArrayList<ChildScope> = ArrayList<ChildScope>()

    companion object {
        @JvmStatic
        fun loadImage(scope: ChildScope, imageUrl: String, callback: () -> Unit) {
            if (scope.active) {
                val context: Context = AppUtils.getMageApplication().baseContext
                ImageCache.preloadImage(context, imageUrl, callback, { scope.dispatchEvent(DownloadError.REGISTER) })
            }
        }

        // True when at least 200 MiB are free in the files directory
        @JvmStatic
        fun hasFreeStorage(): Boolean {
            val baseContext: Context = AppUtils.getMageApplication().baseContext
            return 209715200L <= File(baseContext.filesDir.canonicalPath).freeSpace
        }
    }

    /**
     * The whole subtree is deactivated first, so no child can dispatch while disposal is in
     * progress.
     */
    fun dispose() {
        deactivate()
        for (child in children) {
            child.dispose()
        }
        disposeCallbacks.clear()
        eventListeners.clear()
        children.clear()
    }

    abstract fun onActivated()

    /**
     * A one-shot action: the scope deactivates before notifying, so re-entrant calls return early.
     * The listener list is copied, so listeners may change it.
     */
    fun dispatchEvent(event: DownloadError) {
        if (!this.active) {
            return
        }
        deactivate()
        for (eventListener in eventListeners.toList()) {
            eventListener.invoke(event)
        }
        parent?.dispatchEvent(event)
    }

    /**
     * Runs dispose callbacks, not event listeners, and then detaches from the parent without
     * bubbling.
     */
    fun complete() {
        if (!this.active) {
            return
        }
        deactivate()
        for (callback in disposeCallbacks.toList()) {
            callback.invoke()
        }
        parent?.removeChild(this)
    }

    /**
     * Removing a child reactivates the new last child through onActivated, so children behave like
     * a stack.
     */
    open fun removeChild(child: ChildScope) {
        child.dispose()
        children.remove(child)
        val last: ChildScope? = children.lastOrNull()
        if (last != null) {
            last.onActivated()
        }
    }

    /** The download tasks' names for active (the page walk checks it before each part). */
    val isActive get() = active
    val isRunning get() = active

    /** The download tasks' name for dispatchEvent: a network or storage error ends the task. */
    fun postError(error: DownloadError) = dispatchEvent(error)

    /**
     * Parts load one after another while the task is suspended (its page is not in front), all
     * at once otherwise: the page walk's name for suspended.
     */
    val isStarted get() = suspended

    /**
     * onFinishedSuccessfully (ReferenceInvoker's name for it is retry): the task's data is saved,
     * so it completes and the queue runs its next task.
     */
    fun retry() = complete()

    /** The purchased title page's name for propagateSuspended. */
    fun setPaused(paused: Boolean) = propagateSuspended(paused)

    fun propagateSuspended(suspended: Boolean) {
        this.suspended = suspended
        for (child in children) {
            child.propagateSuspended(suspended)
        }
    }

    fun deactivate() {
        active = false
        for (child in children) {
            child.deactivate()
        }
    }

    abstract fun buildModel(): ScopeModel

}
