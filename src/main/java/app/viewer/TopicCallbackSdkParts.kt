/*
 * Holds two callbacks. TopicSubscribeContinuation queues a subscribe request for one topic and
 * returns a task tied to a completion source kept under that request. InstrumentReportCallback
 * writes an error report built from its string when it is called with true.
 */
package app.viewer

import android.text.TextUtils
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.ArrayDeque
import java.util.concurrent.Executor
import app.dispatch3.SwitchingRunnable
import app.errorreport.ErrorReport
import app.instrument.InstrumentFiles
import app.messaging.TopicRequest
import app.messaging.TopicSubscriptionManager

/**
 * Two SDK-internal callback roles (a messaging topic-subscribe continuation and an instrument
 * crash-report callback) that BillingTopicCallback also carried; moved here verbatim. Nothing in
 * the app creates them.
 */
class TopicSubscribeContinuation(val topicName: String) : SuccessContinuation<Any?, Void> {
    override fun then(result: Any?): Task<Void> {
        val topic = topicName
        val subscriber = result as TopicSubscriptionManager
        // The request's serialized string is both the entry put in the store's queue and the key
        // in pendingOperations.
        val request = TopicRequest("S", topic)
        // Persist the subscribe request in the store's queue.
        val store = subscriber.store
        synchronized(store) {
            val queue = store.queue
            val serialized = request.serialized
            // Empty requests and requests that contain the queue's separator are not queued. The
            // executor only runs the SwitchingRunnable when the deque accepted the entry.
            if (!TextUtils.isEmpty(serialized) && !serialized.contains(queue.separator as String)) {
                synchronized(queue.items as ArrayDeque<*>) {
                    if ((queue.items as ArrayDeque<String>).add(serialized)) {
                        (queue.executor as Executor).execute(SwitchingRunnable(queue, 2))
                    }
                }
            }
        }
        val source = TaskCompletionSource<Void>()
        // Each caller gets its own completion source, appended to the deque kept under the
        // serialized request. Repeated subscribes to the same topic therefore share one deque.
        synchronized(subscriber.pendingOperations) {
            val serialized = request.serialized
            val deque: ArrayDeque<TaskCompletionSource<Void>>
            if (subscriber.pendingOperations.containsKey(serialized)) {
                deque = subscriber.pendingOperations[serialized]!!
            } else {
                deque = ArrayDeque()
                subscriber.pendingOperations[serialized] = deque
            }
            deque.add(source)
        }
        val task = source.task
        // Start syncing right away unless a sync is already scheduled or running.
        if (subscriber.store.nextRequest() != null) {
            val scheduled = synchronized(subscriber) { subscriber.syncScheduled }
            if (!scheduled) {
                subscriber.syncWithDelay(0L)
            }
        }
        // The returned task stays incomplete until something completes the source held in
        // pendingOperations.
        return task
    }
}

class InstrumentReportCallback(val topicName: String) : com.facebook.internal.o_2 {
    override fun e(enabled: Boolean) {
        val message = topicName
        // With false nothing is written.
        if (enabled) {
            try {
                val report = ErrorReport(message)
                // A report is written only when it has both an error message and a timestamp. The
                // file name comes from the report itself, and any exception is swallowed.
                if (report.errorMessage != null && report.timestamp != null) {
                    InstrumentFiles.writeFile(report.fileName, report.toString())
                }
            } catch (e: Exception) {
                // Failures while saving the report are ignored.
            }
        }
    }
}
