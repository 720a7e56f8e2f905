package app.ui.support

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Hands each value of this LiveData that is not null to [observer] while [owner] is at least
 * started, as observeData (DispatchObserver kind 0) does.
 */
fun <T> LiveData<T>.observeLiveData(owner: LifecycleOwner, observer: (T) -> Any?) {
    observe(owner) { if (it != null) observer(it) }
}

/**
 * Hands only the next value of this LiveData that is not null to [observer], then stops observing.
 */
fun <T> LiveData<T>.observeLiveDataOnce(owner: LifecycleOwner, observer: (T) -> Any?) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            if (value == null) return
            removeObserver(this)
            observer(value)
        }
    })
}
