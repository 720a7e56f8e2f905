package app.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.comic.SortOrder
import app.comic.bulkpurchase.TitleFavoriteHandler
import app.data.history.ReceiveStatus
import app.db.persistent.toMediatorLiveData as convert
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResultStatus
import app.repository.ComicDetailListFetch
import app.repository.GetPointCall
import app.repository.StatusObserverRegistry
import app.repository.TitleListViewModel
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicDetailListResponse
import com.calvotor.mage2.generated.model.GetPointResponse
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitlePointback
import ui.extensions.AppUtils

/**
 * The volume bulk purchase (app.comic.bulkpurchase.BulkPurchaseFragment): the title, its volumes
 * (/comic/detail/list; those to buy are badge 1), the selection, its price and points back, and
 * the account's points.
 */
class ComicListViewModel(val titleId: Int, application: Application)
    : AndroidViewModel(application) {

    var pageIndex: Int = 0

    val bookRepository: StatusObserverRegistry
    val historyRepository: StatusObserverRegistry
    val listRepository: TitleListViewModel

    init {
        val component = AppUtils.getMageApplication().analyticsTracker
        bookRepository = component.statusObserverRegistry
        historyRepository = component.statusObserverRegistry
        listRepository = component.viewerRepository.titleRepository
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
    /** The title, once loaded (PurchaseDialogObserver 2 and the confirm dialog read it). */
    val comicsCountMediator: LiveData<Title?> = comicsMediator
    /** The released volumes the list shows (volumes not out yet are reserved, not bought). */
    val detailsCountMediator = AppUtils.mapLiveData(comicsLiveData) { list -> list?.filter { it.badge != 4 && it.badge != 5 } }

    init {
        detailsMediator.addSource(comicsMediator) { detailsMediator.value = it }
    }

    val idsSourceLiveData = selectedIdsLiveData
    val detailsSourceLiveData = comicDetailsLiveData
    /** The ids of the listed volumes that can't be selected (free or bought). */
    val comicsSourceLiveData = AppUtils.mapLiveData(detailsCountMediator) { list -> list.orEmpty().filter { it.badge != 1 }.map { it.comicId } }
    val pendingMediatorAlias = pendingMediator
    val loadingSourceLiveData = AppUtils.mapLiveData(comicsLiveData) { it != null }
    /** The account's points (free and paid). */
    val errorSourceLiveData = MutableLiveData<Int?>()
    val currentPointLiveData = errorSourceLiveData
    val rateList = MutableLiveData<List<TitlePointback>>(emptyList())
    val updateSourceLiveData = MutableLiveData(SortOrder.ASC)

    private fun selection() = comicDetails.value.orEmpty().filter { selectedIds.value.orEmpty().contains(it.comicId) }

    val filteredMediator = AppUtils.mapLiveData(selectedIds) { it?.size ?: 0 }
    /** The selection's price in points. */
    val rentalMediator = AppUtils.mapLiveData(selectedIds) { selection().sumOf { it.discountPoint ?: it.point } }
    /** The selected volumes' own points back. */
    val badgeMediator = AppUtils.mapLiveData(selectedIds) { selection().sumOf { it.pointBack ?: 0 } }
    /** The bulk purchase's points back: the rate of the highest threshold the price reaches. */
    val statusMediator = AppUtils.mapLiveData(rentalMediator) { price ->
        price * (rateList.value.orEmpty().filter { price >= it.condPayPoint }.maxByOrNull { it.condPayPoint }?.rate ?: 0) / 100
    }
    val refreshSourceLiveData = AppUtils.mapLiveData(statusMediator) { back ->
        when {
            rateList.value.isNullOrEmpty() -> ReceiveStatus.EMPTY
            back > 0 -> ReceiveStatus.POINT_BACK
            else -> ReceiveStatus.NOT_REACHED
        }
    }
    /** The text beside the points back: the next threshold and its rate. */
    val finalMediator = AppUtils.mapLiveData(rentalMediator) { price ->
        rateList.value.orEmpty().filter { price < it.condPayPoint }.minByOrNull { it.condPayPoint }
            ?.let { getContext().getString(com.calvotor.mage2.R.string.bulk_purchase_next_point_back, it.condPayPoint - price, it.rate) } ?: ""
    }
    /** Whether every volume to buy is selected (the toolbar button then deselects). */
    val comicListLiveData = AppUtils.mapLiveData(selectedIds) { ids ->
        ids != null && ids.isNotEmpty() && ids.size == comicDetails.value?.size
    }
    val badgeMediatorLiveData = badgeMediator
    val statusMediatorLiveData = statusMediator
    val rentalMediatorLiveData = rentalMediator
    val comicsCountMediatorLiveData = refreshSourceLiveData
    var savedSelection: List<Int>? = null

    fun getContext(): Context =
            getApplication<Application>().baseContext

    /**
     * Stores the current selection while the flag is set.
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
            savedSelection = it.toList()
        }
    }

    fun collectComicIds() {
        // Null details leave the selection unchanged. An empty list selects nothing.
        comicDetails.value?.let { details ->
            selectedIdsLiveData.value = details.map { it.comicId }
        }
    }

    /** The toolbar's select-all: selects every volume to buy, or none once all are selected. */
    fun toggleAll() {
        if (comicListLiveData.value == true) selectedIdsLiveData.value = emptyList() else collectComicIds()
    }

    /** The title's volumes and the points back rates; the selection keeps only volumes still to buy. */
    fun loadComics(title: Title) {
        val request = NetworkManager.request(ComicDetailListFetch(title.titleId, null, null) as suspend () -> Any?, { it })
        historyRepository.observe(request.convert())
        pendingMediator.addSource(request) {
            val info = it as LoadingInfo<*>
            if (info.status == ResultStatus.LOADING) return@addSource
            pendingMediator.removeSource(request)
            val response = info.data as ComicDetailListResponse? ?: return@addSource
            val list = response.comicList?.toList().orEmpty()
            rateList.value = response.comicPointBackRateList?.toList().orEmpty()
            comicDetailsLiveData.value = list.filter { it.badge == 1 }
            val buyable = list.filter { it.badge == 1 }.map { it.comicId }
            selectedIdsLiveData.value = (savedSelection ?: selectedIds.value).orEmpty().filter { it in buyable }
            comicsLiveData.value = list
            pendingMediator.value = list
        }
    }

    fun loadPoints() {
        val request = NetworkManager.request(GetPointCall(1, null) as suspend () -> Any?, { it })
        pendingMediator.addSource(request) {
            val info = it as LoadingInfo<*>
            if (info.status == ResultStatus.LOADING) return@addSource
            pendingMediator.removeSource(request)
            (info.data as GetPointResponse?)?.point?.let { point -> errorSourceLiveData.value = point.freePoint + point.paidPoint }
        }
    }

    fun loadData() {
        loadPoints()
        val requested = listRepository.fetchOne(titleId, false, null, null)
        historyRepository.observe(requested.convert())
        // The source is removed on its first emission, so only the first result reaches
        // comicsMediator. detailsMediator mirrors it through the source added in init.
        comicsMediator.addSource(requested) {
            val info = it as LoadingInfo<*>
            if (info.status == ResultStatus.LOADING) return@addSource
            comicsMediator.removeSource(requested)
            comicsMediator.value = info.data as Title?
            comicsMediator.value?.let { TitleFavoriteHandler(this, 1).invoke(it) }
        }
    }

}
