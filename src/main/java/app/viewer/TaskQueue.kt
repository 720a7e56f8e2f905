package app.viewer

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.calvotor.mage2.app.MageApplication
import app.zentetix.ChildScope
import ui.extensions.AppUtils
import java.util.LinkedList

object TaskQueue {
    var paused = false
    var isWifiConnected = false
    val queue = LinkedList<ChildScope>()
    val mutableTaskState = MediatorLiveData<Any?>()
    val taskState = mutableTaskState
    val mutableCleared = MediatorLiveData<Any?>()
    val cleared = mutableCleared
    val mutableEnqueued = MutableLiveData<Any?>()
    val enqueued = mutableEnqueued
    val mutableStatus = MutableLiveData<Any?>()
    val status = mutableStatus
    val pendingEvent = MutableLiveData<Any?>()
    val wifiRequiredEvent = MutableLiveData<Any?>()

    fun clear() {
        val queue = queue
        // Each source is removed before its task is cancelled, so state changes from cancelling
        // never reach taskState.
        for (task in queue) {
            mutableTaskState.removeSource(task.state)
            task.dispose()
        }
        queue.clear()
        mutableCleared.postValue(Unit)
    }

    fun reset() {
        clear()
        mutableTaskState.value = null
        mutableCleared.value = null
        mutableEnqueued.value = null
        pendingEvent.value = null
        wifiRequiredEvent.value = null
        mutableStatus.value = null
        // This forces a fresh connectivity check on the next startNext.
        isWifiConnected = false
    }

    fun hasTasks(): Boolean {
        // The queue holds only non-null tasks, so this is the same as a non-empty check.
        return queue.firstOrNull() != null
    }

    fun enqueue(task: ChildScope) {
        task.eventListeners.add(QueueTaskListener.instance)
        task.disposeCallbacks.add(ValueSupplier.RUN_NEXT_TASK)
        // New tasks inherit the queue's current pause state.
        task.propagateSuspended(paused)
        queue.add(task)
        mutableEnqueued.postValue(task.buildModel())
        startNext()
    }

    /** Starts the first queued task if it isn't running yet; tasks only run over Wi-Fi. */
    fun startNext() {
        // The connectivity check runs on every call, so a later drop from Wi-Fi is seen.
        run {
            val application: MageApplication = AppUtils.application()
            val manager = application.baseContext.getSystemService("connectivity") as ConnectivityManager
            val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            // With no active network the capabilities are null, which counts as no Wi-Fi.
            isWifiConnected = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
        }
        if (!isWifiConnected) {
            wifiRequiredEvent.value = Unit
            return
        }
        val task = queue.firstOrNull()
        // Only the head of the queue runs. The active guard stops a second addSource or start
        // for the same task.
        if (task != null && !task.active) {
            mutableTaskState.addSource(task.state, FunctionObserver())
            task.onActivated()
        }
    }

    /** The names the purchased title page reads the queue under. */
    val pendingTasks get() = queue
    @set:JvmName("setIsPaused")
    var isPaused
        get() = paused
        set(value) { paused = value }
    val loadProgress get() = enqueued
    val infoLive get() = status
    val pendingLive get() = cleared
    val networkStatusLive get() = taskState

    fun hasPending() = hasTasks()
}
