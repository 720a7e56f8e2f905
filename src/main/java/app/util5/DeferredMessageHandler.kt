/*
 * A main-looper handler that stores copies of incoming messages in pendingMessages while queuing
 * is true. Once queuing is false, what 1 runs firstAction and what 2 runs secondAction.
 */
package app.util5

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.Vector

class DeferredMessageHandler(z: Boolean) : Handler(Looper.getMainLooper()) {

    val pendingMessages = Vector<Message>()
    var queuing = true

    var firstAction: (() -> Unit)? = null
    var secondAction: (() -> Unit)? = null

    public override fun handleMessage(message: Message) {
        if (queuing) {
            val copy = Message()
            // A copy is stored because the looper recycles the original message after
            // handleMessage returns.
            copy.copyFrom(message)
            pendingMessages.add(copy)
            return
        }
        when (message.what) {
            1 -> firstAction?.invoke()
            2 -> secondAction?.invoke()
        }
    }
}
