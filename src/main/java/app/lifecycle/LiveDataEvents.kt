package app.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Hands each event of this LiveData to [observer] while [owner] is at least started; null means
 * no event and is not handed on.
 */
fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, observer: (T) -> Any?) {
    observe(owner) { if (it != null) observer(it) }
}
