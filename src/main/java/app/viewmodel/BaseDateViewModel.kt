package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.db.persistent.toMediatorLiveData as convert
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResultStatus
import app.repository.StatusObserverRegistry as ContentRepository
import app.repository.FetchComicReservationList
import app.repository.ResponseMapper2
import app.repository.StatusObserverRegistry
import com.calvotor.mage2.generated.model.ComicReservation
import ui.extensions.AppUtils

class BaseDateViewModel(
        val baseDateString: String
) : ViewModel() {

    val repository: ContentRepository
    val dateRepository: StatusObserverRegistry

    init {
        val component = AppUtils.getMageApplication().analyticsTracker
        repository = component.statusObserverRegistry
        dateRepository = component.statusObserverRegistry
    }

    val resultLiveData = MediatorLiveData<List<ComicReservation>?>()
    val results = resultLiveData

    var enabled = true

    init {
        // The first page is requested on construction, with status shown.
        baseDateChanged(true, false)
    }

    /**
     * Requests the list for the base date; with [preserveExisting] the request continues
     * after the items already loaded.
     */
    fun baseDateChanged(showStatus: Boolean, preserveExisting: Boolean) {
        // Once an empty or null page has arrived, further calls do nothing.
        if (!enabled) return
        // The offset is the number of items already held: with 20 loaded, the next request starts
        // at 20. Without preserveExisting it starts at 0.
        val loadedCount = if (preserveExisting) results.value?.size ?: 0 else 0
        val api = MutableLiveData<LoadingInfo<*>>()
        NetworkManager.request(
                FetchComicReservationList(loadedCount, null, baseDateString) as suspend () -> Any?,
                ResponseMapper2.reservationListItems as (Any?) -> Any?,
                api
        )
        if (showStatus) {
            dateRepository.observe(api.convert())
        }
        resultLiveData.addSource(api) { info ->
            // The request posts LOADING first; the list comes with its final value.
            if (info.status == ResultStatus.LOADING) return@addSource
            @Suppress("UNCHECKED_CAST")
            val result = info.data as List<ComicReservation>?
            resultLiveData.removeSource(api)
            // A failed request brings no data; the current list and loading state are kept.
            if (result == null) return@addSource
            // An empty result disables further requests.
            enabled = !result.isNullOrEmpty()
            // Appends to the existing items when preserving; otherwise it replaces them.
            resultLiveData.value =
                    if (preserveExisting) results.value.orEmpty() + result.orEmpty() else result
        }
    }

}
