package app.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.db.persistent.convert
import app.repository.ContentRepository
import app.repository.ListRepository
import app.repository.StatusObserverRegistry
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Title
import ui.extensions.AppUtils

class ComicListViewModel(val titleId: Int, application: Application)
    : AndroidViewModel(application) {

    var pageIndex: Int = 0

    val bookRepository: ContentRepository
    val historyRepository: StatusObserverRegistry
    val listRepository: ListRepository

    init {
        val component = AppUtils.getMageApplication().component
        bookRepository = component.contentRepository
        historyRepository = component.statusObserverRegistry
        listRepository = component.listRepository
    }

    val comicsLiveData = MutableLiveData<List<ComicDetail>?>()
    val selectedIdsLiveData = MutableLiveData<List<Int>?>()
    val comicDetailsLiveData = MutableLiveData<List<ComicDetail>?>()
    val loadingLiveData = MutableLiveData<Boolean?>()
    val errorLiveData = MutableLiveData<Error?>()
    val refreshLiveData = MutableLiveData<Unit?>()
    val updateLiveData = MutableLiveData<Unit?>()
    val comics = comicsLiveData
    val comicDetails = comicDetailsLiveData
    val selectedIds = selectedIdsLiveData
    val loading = loadingLiveData
    val error = errorLiveData
    val refresh = refreshLiveData
    val update = updateLiveData
    val comicsMediator = MediatorLiveData<Title?>()
    val detailsMediator = MediatorLiveData<Title?>()
    val pendingMediator = MediatorLiveData<List<ComicDetail>?>()
    val pending = pendingMediator
    val comicsCountMediator = AppUtils.mapLiveData(comicsMediator) { it != null }
    val detailsCountMediator = AppUtils.mapLiveData(detailsMediator) { it != null }

    init {
        detailsMediator.addSource(comicsMediator) { detailsMediator.value = it }
    }

    val filteredMediator = AppUtils.mapLiveData(selectedIds) { it?.size ?: 0 }
    val rentalMediator = AppUtils.mapLiveData(selectedIds) { ids ->
        comicDetails.value.orEmpty().filter { ids.orEmpty().contains(it.comicId) }
    }
    /**
     * Recomputed only when selectedIds changes, not when comicDetails changes. With 3 details, 3
     * selected ids give true and 2 give false.
     */
    val badgeMediator = AppUtils.mapLiveData(selectedIds) { ids ->
        ids != null && ids.size == comicDetails.value?.size
    }
    val statusMediator = AppUtils.mapLiveData(rentalMediator) { it.isNotEmpty() }
    /**
     * Reads loading as it stands when the selection changes; a later loading change does not
     * recompute it.
     */
    val finalMediator = AppUtils.mapLiveData(statusMediator) { it && loading.value != true }

    fun getContext(): Context =
            getApplication<Application>().baseContext

    /**
     * Stores the current selection and title in the repository while the flag is set.
     */
    fun applyFilter() {
        // Writes happen only while loading is true; false or null leaves the repository state
        // untouched.
        if (loading.value != true) {
            return
        }
        val before = selectedIds.value
        // A null selection writes nothing. toList stores a copy, so later changes to the selected
        // list do not reach the repository state.
        before?.let {
            val state = bookRepository.initialize
            state.titlesState = it.toList()
            state.pageSize = titleId
        }
    }

    fun collectComicIds() {
        // Null details leave the selection unchanged. An empty list selects nothing.
        comicDetails.value?.let { li ->
            selectedIdsLiveData.value = li.map { it.comicId }
        }
    }

    fun loadData() {
        listRepository.apply {
            setLoading()
            loadUnreadNotices(false)
            // Every change to termsLiveData is forwarded as a refresh signal.
            termsLiveData.observeForever { refreshLiveData.value = Unit }
        }
        val requested = bookRepository.initialize.fetchOne(titleId, false, null, null)
        historyRepository.observe(requested.convert())
        // The source is removed on its first emission, so only the first result reaches
        // comicsMediator. detailsMediator mirrors it through the source added in init.
        comicsMediator.addSource(requested) {
            comicsMediator.removeSource(requested)
            comicsMediator.value = it
        }
    }

}
