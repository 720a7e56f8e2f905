package app.status

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.network.LoadingInfo
import app.network.ResultStatus
import app.repository.StatusObserverRegistry

/**
 * Keeps [source] in the registry's pending set while its status is LOADING, so the registry's
 * loadingState is LOADING while any registered source still loads.
 */
class StatusObserver(private val registry: StatusObserverRegistry, private val source: LiveData<*>) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val status = if (value is LoadingInfo<*>) value.status else value
        val group = registry.loadingState
        val changed = if (status == ResultStatus.LOADING) group.pendingSources.add(source)
        else group.pendingSources.remove(source)
        if (changed) group.updateState()
    }
}
