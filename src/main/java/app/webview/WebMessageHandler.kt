package app.webview

import android.net.Uri
import android.os.Handler
import android.os.Message
import app.json.io.JsonTokenWriter
import queue.HandlerHolder
import queue.QueueEntry
import queue.RequestQueue
import queue.ResultCallback
import java.util.concurrent.CopyOnWriteArraySet

/**
 * kind 0 treats target as WebImageFragment and saves an image url; any other kind treats it as
 * RequestQueue and flushes pending entries.
 */
class WebMessageHandler(private val target: Any, val kind: Int) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        when (kind) {
            0 -> {
                val target = target as WebImageFragment
                val `object` = msg.data.get("url")
                val url = (`object` as? String)?.let { Uri.parse(it) }
                if (url != null) {
                    target.saveImage(url)
                }
                // The message counts as handled even when no url string is present.
                return true
            }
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
