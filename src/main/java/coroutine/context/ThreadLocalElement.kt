/*
 * A coroutine context element that installs a value into a ThreadLocal. f0 sets the value and
 * returns the previous one, and m puts that previous value back, so callers pair the two around
 * code that should see the value. Its key wraps the ThreadLocal, so two elements for the same
 * ThreadLocal replace each other when contexts are added.
 */
package coroutine.context

import kotlin.coroutines.CoroutineContext
import p9.C0

class ThreadLocalElement<T>(
    val value: T,
    val threadLocal: ThreadLocal<T>
) : C0<T> {
    override val key: CoroutineContext.Key<*> = ThreadLocalKey(threadLocal)

    override fun f0(context: CoroutineContext): T {
        val oldState = threadLocal.get()
        threadLocal.set(value)
        return oldState
    }

    override fun m(oldState: T) {
        threadLocal.set(oldState)
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation(initial, this)
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return if (this.key == key) this as E else null
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return if (this.key == key) {
            kotlin.coroutines.EmptyCoroutineContext
        } else {
            this
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return super.plus(context)
    }

    override fun toString(): String {
        return "ThreadLocal(value=$value, threadLocal = $threadLocal)"
    }
}
