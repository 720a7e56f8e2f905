package app.repository

import androidx.lifecycle.LiveData
import app.status.StatusObserver

class StatusObserverRegistry {

    /**
     * Mediator for the registered status sources.
     */
    private val liveDataGroup = LoadingStateLiveData()

    /** Exposes [liveDataGroup]. */
    val loadingState: LoadingStateLiveData = liveDataGroup

    /**
     * Registered sources paired with their observers.
     */
    private val observerItems = ArrayList<AutoObserverItem>()

    /**
     * Registers a new source for observation.
     *
     * @param status the source of [app.network.ResultStatus] to be observed
     */
    fun observe(status: LiveData<*>) {
        val statusObserver = StatusObserver(this, status)
        // observeForever has no lifecycle, so each observe call stays attached until
        // removeObservers or removeAll detaches it.
        status.observeForever(statusObserver)
        // Observing the same LiveData twice adds two entries, and removeObservers detaches both.
        observerItems.add(AutoObserverItem(status, statusObserver))
    }

    /** [observe] under the names the comment screens call it. */
    fun add(status: LiveData<*>) = observe(status)
    fun track(status: LiveData<*>) = observe(status)
    fun register(status: LiveData<*>) = observe(status)
    fun requestInto(status: LiveData<*>) = observe(status)

    /**
     * Removes a specific source from observation and from the group of [LoadingStateLiveData].
     *
     * @param status the source of [app.network.ResultStatus] to be unregistered
     */
    /** observe under the names other callers use. */
    fun addSource(status: LiveData<*>) = observe(status)
    fun watch(status: LiveData<*>) = observe(status)

    fun removeObservers(status: LiveData<*>) {
        val group = liveDataGroup
        // The group is only updated when the status was still pending in it.
        if (group.pendingSources.removeAll { (it as LiveData<*>) == status }) {
            group.removeSource<Any?>(status as LiveData<Any?>)
            group.updateState()
        }
        // Matches are collected first so that observerItems is not modified while it is being
        // iterated.
        val matchedItems = ArrayList<AutoObserverItem>()
        for (item in observerItems) {
            if (item.liveData == status) {
                matchedItems.add(item)
            }
        }
        observerItems.removeAll(matchedItems)
        for (item in matchedItems) {
            item.component1().removeObserver(item.component2())
        }
    }

    /**
     * Removes all registered sources from observation and clears the group.
     */
    fun removeAll() {
        // A copy is iterated because removeObservers removes entries from observerItems.
        for (item in observerItems.toList()) {
            removeObservers(item.liveData)
        }
    }
}
