package app.webview

import android.net.Uri
import android.os.Handler
import android.os.Message

/**
 * kind 0 treats target as WebImageFragment and saves an image url; the RequestQueue role is
 * QueueFlushHandler.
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
            else -> return false
        }
    }
}
