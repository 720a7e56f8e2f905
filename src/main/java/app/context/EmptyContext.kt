/*
 * Context with no elements: lookups give null, folds give the initial value, and plus gives the
 * other context.
 */
package app.context

import java.io.Serializable

internal object EmptyContext : CoroutineContext, Serializable {

    private const val serialVersionUID: Long = 0

    /**
     * Returns the singleton so that deserialization yields this same instance.
     */
    private fun readResolve(): Any = EmptyContext

    public override fun <E : ContextElement> get(key: ContextKey<E>): E? = null

    public override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R = initial

    public override fun plus(context: CoroutineContext): CoroutineContext = context

    public override fun minusKey(key: ContextKey<*>): CoroutineContext = this

    override fun hashCode(): Int = 0

    override fun toString(): String = "EmptyCoroutineContext"
}
