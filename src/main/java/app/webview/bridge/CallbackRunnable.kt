/*
 * Hands a callback id and a result string to the owner's a method when run. WebViewTask posts it
 * to the controller's handler after filling the result. The kind value changes nothing, since
 * every branch makes the same call with the same arguments.
 */
package app.webview.bridge

import jp.obvanex.sdk.android.v2.player.`PlayerEventController$webViewCallbacks$1`
import kotlin.jvm.internal.Ref

class CallbackRunnable(
    private val owner: `PlayerEventController$webViewCallbacks$1`,
    private val callbackId: Ref.ObjectRef<String>,
    private val result: Ref.ObjectRef<String>,
    private val kind: Int
) :
    Runnable {
    override fun run() {
        val result = result
        val callbackId = callbackId
        val owner = owner
        when (kind) {
            0 -> {
                // Both refs are read when run executes, not when the runnable is built, so the
                // element values present at that moment are the ones passed.
                owner.a(
                    callbackId.element,
                    result.element
                )
            }

            1 -> {
                owner.a(
                    callbackId.element,
                    result.element
                )
            }

            2 -> {
                owner.a(
                    callbackId.element,
                    result.element
                )
            }

            3 -> {
                owner.a(
                    callbackId.element,
                    result.element
                )
            }

            4 -> {
                owner.a(
                    callbackId.element,
                    result.element
                )
            }

            else -> {
                owner.a(
                    callbackId.element,
                    result.element
                )
            }
        }
    }
}
