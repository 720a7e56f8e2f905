/*
 * Abstract base that holds a context value and leaves three suspend operations to subclasses.
 */
package continuation

import p9.E_2

internal abstract class ContextHolder(val context: Any) : E_2 {
    abstract suspend fun create(): Any?
    abstract suspend fun update(value: Any?): Any?
    abstract suspend fun process(value: Any?): Any?
}
