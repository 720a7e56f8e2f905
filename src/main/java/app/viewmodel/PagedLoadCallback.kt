/*
 * Takes one page of title ids for PagedListViewModel and records its status in loadState. Once the
 * id request is no longer loading, it is detached from itemsLive. An empty page restores
 * itemsExposed's value. Otherwise the ids are looked up, and PagedTitlesMerger appends the titles
 * it finds.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.db.persistent.toMediatorLiveData
import app.viewer.ForwardingObserver
import app.network.LoadingInfo
import app.network.ResultStatus
import kotlin.jvm.internal.Lambda

/**
 * Handles a paged load result for PagedListViewModel (moved from FavoriteListCallback, index 1).
 */
class PagedLoadCallback(
    val viewModel: PagedListViewModel,
    data: MutableLiveData<*>,
    val clearExistingList: Boolean,
    val updateCallback: Boolean
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    val displayList: Any? = data

    override fun invoke(obj: Any?) {
        val pageCallback = obj as LoadingInfo<*>
        val loadingStatus = pageCallback.status
        val pagedViewModel = viewModel
        pagedViewModel.loadState = loadingStatus
        val pagedListWrapper = pagedViewModel.itemsLive

        // While the request is loading it stays attached, so its final value still arrives. After
        // that it is removed, so later emissions no longer reach this callback.
        if (loadingStatus != ResultStatus.LOADING) pagedListWrapper.removeSource(displayList as LiveData<*>)

        @Suppress("UNCHECKED_CAST")
        val bookIdList = pageCallback.data as List<Int>?
        if (bookIdList != null) {
            if (bookIdList.isEmpty()) {
                // An empty page adds no titles, so itemsLive takes itemsExposed's current value
                // instead.
                pagedListWrapper.value = pagedViewModel.itemsExposed.value
            } else {
                val bookIdKeyList = bookIdList.toIntArray()
                val favoriteItemLiveData = pagedViewModel.cache.titleRepository.fetchByIds(bookIdKeyList, false, null)

                if (clearExistingList) {
                    val favoriteTabResult = favoriteItemLiveData.toMediatorLiveData()
                    pagedViewModel.errorHandler.observe(favoriteTabResult)
                }

                // With updateCallback set, the list is emptied before the merger appends. The page
                // then replaces what was shown: ids [5, 3] leave only titles 5 and 3.
                if (updateCallback) pagedListWrapper.value = emptyList<Any?>()

                val tabTitleReservation = PagedTitlesMerger(pagedViewModel, favoriteItemLiveData, bookIdList)
                pagedListWrapper.addSource(favoriteItemLiveData, ForwardingObserver(27, tabTitleReservation))
            }
        }
    }
}
