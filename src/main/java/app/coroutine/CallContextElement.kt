/*
 * Context element that carries a CoroutineContext and registers under its own companion key, so a
 * lookup by CallContextElement returns this instance.
 */
package app.coroutine

import app.context.ContextElement
import app.context.ContextKey
import app.context.CoroutineContext

class CallContextElement(val callContext: CoroutineContext) : ContextElement {
    override val key: ContextKey<*>
        get() = Companion

    override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R {
        return operation(initial, this)
    }

    companion object : ContextKey<CallContextElement>
}
