/*
 * Fold operations over coroutine context elements, with one shared instance per kind, that act
 * only on C0 elements. COUNTER counts them and FINDER keeps the first one met. COLLECTOR calls f0
 * on each with the state's context, then records the returned old value and the element at
 * nextIndex in parallel arrays.
 */
package coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import p9.C0

class ContextFoldFunction(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function2<Any?, CoroutineContext.Element, Any?> {
    companion object {
        val COUNTER = ContextFoldFunction(2, 0)
        val FINDER = ContextFoldFunction(2, 1)
        val COLLECTOR = ContextFoldFunction(2, 2)
    }

    override fun invoke(accumulated: Any?, contextElement: CoroutineContext.Element): Any? {
        when (kind) {
            0 -> {
                if (contextElement is C0<*>) {
                    // A non-Int accumulator counts as 1, and an accumulator of 0 is replaced by
                    // the element itself. Starting from 0, the first C0 is returned as itself and
                    // the second gives 2.
                    val count = (accumulated as? Int) ?: 1
                    return if (count == 0) contextElement else count + 1
                }
                return accumulated
            }
            1 -> {
                // Once a C0 is held it is kept, so the first C0 in fold order wins.
                val found = (accumulated as C0<*>?) ?: contextElement as? C0<*>
                return found
            }
            else -> {
                val state = accumulated as LabelSurfaceUpdater
                if (contextElement is C0<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val element = contextElement as C0<Any?>
                    val oldState = element.f0(state.context)
                    // Both arrays need room for every C0 element in the context.
                    val index = state.nextIndex
                    state.values[index] = oldState
                    state.nextIndex = index + 1
                    state.elements[index] = contextElement
                }
                return state
            }
        }
    }
}
