/*
 * Adapts QueueTaskCallbacks.stateObserver to a LiveData Observer; equality and hash follow that
 * delegate, so any two instances compare equal.
 */
package app.viewer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = QueueTaskCallbacks.stateObserver

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return QueueTaskCallbacks.stateObserver == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return QueueTaskCallbacks.stateObserver.hashCode()
    }

    /**
     * Each value change is forwarded unchanged to stateObserver.
     */
    override fun onChanged(value: Any?) {
        QueueTaskCallbacks.stateObserver.invoke(value)
    }
}
