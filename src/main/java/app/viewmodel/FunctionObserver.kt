/*
 * Adapts a Function1 to LiveData's Observer. Each change is passed straight to the function, and
 * identity for LiveData's observer bookkeeping comes from the function rather than the wrapper.
 * kind is stored, but every branch of every method does the same thing, so it has no effect on
 * behavior.
 */
package app.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a Kotlin function as a LiveData observer; equality follows the wrapped function.
class FunctionObserver(
    val kind: Int,
    val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    /**
     * Exposes the wrapped function so other FunctionAdapter observers can compare against it in
     * equals.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> function
            1 -> function
            2 -> function
            3 -> function
            4 -> function
            5 -> function
            6 -> function
            7 -> function
            else -> function
        }
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            3 -> function.invoke(value)
            4 -> function.invoke(value)
            5 -> function.invoke(value)
            6 -> function.invoke(value)
            7 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }

    /**
     * True for any Observer that is also a FunctionAdapter whose delegate equals this function,
     * whatever its kind. For example, two wrappers of the same callback with kinds 0 and 3 are
     * equal, so LiveData, which looks observers up by equals, treats them as one.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            1 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            2 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            3 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            4 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            5 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            6 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            7 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            else -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        }
    }

    /**
     * Matches equals, since both depend only on function.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> function.hashCode()
            1 -> function.hashCode()
            2 -> function.hashCode()
            3 -> function.hashCode()
            4 -> function.hashCode()
            5 -> function.hashCode()
            6 -> function.hashCode()
            7 -> function.hashCode()
            else -> function.hashCode()
        }
    }
}
