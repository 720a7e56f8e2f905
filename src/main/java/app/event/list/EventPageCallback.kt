package app.event.list

import androidx.lifecycle.LiveData
import app.network.LoadingInfo
import app.network.ResultStatus
import app.viewmodel.EventListViewModel
import com.calvotor.mage2.generated.model.EventInfo

/**
 * A page of /event/list for the event list's view model (was case 20 of app.network.MultiCaseLambda);
 * capture is the page's request, which stops feeding the events once it has ended.
 */
class EventPageCallback(private val viewModel: EventListViewModel, private val capture: LiveData<*>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        val loadingInfo = p1 as LoadingInfo<*>
        val vmState = loadingInfo.status
        // sortState is updated on every emission, including LOADING.
        viewModel.sortState = vmState
        val events = viewModel.events
        if (vmState != ResultStatus.LOADING) {
            events.removeSource(capture)
        }
        val loaded = loadingInfo.data as Array<EventInfo>?
        if (loaded != null) {
            // An empty page means there is nothing more to load. Non-empty pages are
            // appended after the events already held, never replacing them.
            if (loaded.isEmpty()) {
                viewModel.loaded = false
            }
            val current = events.value as Array<EventInfo>?
            val merged: MutableCollection<EventInfo> = current?.toMutableList() ?: ArrayList()
            merged.addAll(loaded)
            events.setValue(merged.toTypedArray())
        }
    }
}
