package app.webview

import android.os.Handler
import android.os.Message
import app.json.io.JsonTokenWriter
import queue.HandlerHolder
import queue.QueueEntry
import queue.RequestQueue
import queue.ResultCallback
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The RequestQueue role of WebMessageHandler (any kind but 0), moved here as it stands: target is
 * the RequestQueue, and each message flushes its pending entries.
 */
class QueueFlushHandler(private val target: Any, val kind: Int) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        when (kind) {
            else -> {
                val queue = target as RequestQueue

                for (task in queue.entries as CopyOnWriteArraySet<QueueEntry>) {
                    if (!task.done && task.pending) {
                        // The writer is swapped before delivery, so anything written afterwards
                        // goes into the entry's next batch.
                        val body = task.writer.build()
                        task.writer = JsonTokenWriter(2)
                        task.pending = false
                        (queue.callback as ResultCallback).deliver(task.token, body)
                    }
                    // Stop when another pass has already been queued
                    if ((queue.holder as HandlerHolder).handler.hasMessages(0)) break
                }

                return true
            }
        }
    }
}
