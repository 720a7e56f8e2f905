/*
 * A context key whose equality follows the wrapped ThreadLocal instance.
 */
package coroutine.context

import kotlin.coroutines.CoroutineContext

data class ThreadLocalKey(val threadLocal: ThreadLocal<*>): CoroutineContext.Key<ThreadLocalElement<*>>
