package app.repository

import androidx.lifecycle.LiveData
import app.status.StatusObserver

/**
 * Pairs an observed [LiveData] with its [StatusObserver].
 */
data class AutoObserverItem(
    val liveData: LiveData<*>,
    val observer: StatusObserver
)
