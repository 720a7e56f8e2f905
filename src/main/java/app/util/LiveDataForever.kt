package app.util

import androidx.lifecycle.LiveData

/** Hands every value of [data] to [observer], with no lifecycle: for as long as the app runs. */
fun observeForever(data: LiveData<*>, observer: (Any?) -> Any?) {
    data.observeForever { observer(it) }
}
