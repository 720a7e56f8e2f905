/*
 * Base element that keeps its context key as a constructor property.
 */
package app.context

internal abstract class AbstractContextElement(override val key: ContextKey<*>) : ContextElement
