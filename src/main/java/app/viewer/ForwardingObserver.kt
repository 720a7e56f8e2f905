/*
 * Adapts a plain function into a LiveData Observer and hands each changed value straight to it.
 */
package app.viewer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ForwardingObserver(
    val kind: Int,
    val callback: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = callback(value)

    /**
     * Exposing the callback lets equals treat two wrappers around one function as the same
     * observer.
     */
    override fun getFunctionDelegate(): Function<*> = callback

    // Two observers are equal when they wrap the same callback.
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()

    /**
     * Hashing the callback keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = callback.hashCode()
}
