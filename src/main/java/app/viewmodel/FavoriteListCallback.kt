/*
 * Applies a finished load to a view model, in one of two modes set by the constructor used. The
 * favourites constructor sets index 0, and invoke then reads the last-viewed titles from the
 * LoadingInfo passed in. It combines them with the GetFavoriteListResponse held since construction
 * to fill the FavoriteViewModel's lists and counters. The paged constructor sets index 1, and
 * invoke hands the work to a new PagedLoadCallback built from the same fields.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.db.persistent.toMediatorLiveData
import app.viewer.ForwardingObserver
import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.generated.model.GetFavoriteListResponse
import kotlin.jvm.internal.Lambda

class FavoriteListCallback : Lambda<Unit>, Function1<Any?, Unit> {
    val index: Int
    val viewModel: ViewModel
    /**
     * Holds the GetFavoriteListResponse when index is 0 and the MutableLiveData when index is 1;
     * invoke casts it back on that basis.
     */
    val displayList: Any?
    val clearExistingList: Boolean
    val updateCallback: Boolean

    constructor(
        viewModel: PagedListViewModel,
        data: MutableLiveData<*>,
        clearExistingList: Boolean,
        updateCallback: Boolean
    ) : super(1) {
        index = 1
        this.viewModel = viewModel
        displayList = data
        this.clearExistingList = clearExistingList
        this.updateCallback = updateCallback
    }

    constructor(
        clearExistingList: Boolean,
        viewModel: FavoriteViewModel,
        response: GetFavoriteListResponse,
        updateCallback: Boolean
    ) : super(1) {
        index = 0
        this.clearExistingList = clearExistingList
        this.viewModel = viewModel
        displayList = response
        this.updateCallback = updateCallback
    }

    override fun invoke(obj: Any?) {
        when (index) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val lastViewedTitles = (obj as LoadingInfo<*>).data as List<Nothing>
                val tabViewModel = viewModel as FavoriteViewModel

                // Initial Update = Clear List
                if (clearExistingList) {
                    tabViewModel.selectedItems.clear()
                    tabViewModel.items.clear()
                    tabViewModel.pendingItems.clear()
                    tabViewModel.maxPinNum.intValue = 0
                }

                // Set ResultData
                val apiResponse = displayList as GetFavoriteListResponse

                tabViewModel.selectedItems.addAll(apiResponse.favoriteTitleList)
                tabViewModel.items.addAll(apiResponse.titleList)

                val maxPinNum = apiResponse.maxPinNum
                // maxPinNum is the inherited pageIndex state. A response without maxPinNum leaves
                // it at 0 after a clearing load and at its earlier value otherwise.
                if (maxPinNum != null) tabViewModel.maxPinNum.intValue = maxPinNum.toInt()
                tabViewModel.maxFavoriteNum.intValue = apiResponse.maxFavoriteNum
                tabViewModel.favoriteCount.intValue = apiResponse.favoriteNum
                tabViewModel.pendingItems.addAll(lastViewedTitles)

                // This is set only when updateCallback is true, so loads made without it leave
                // isLoadCompleted as it was.
                if (updateCallback) tabViewModel.isLoadCompleted.value = true
            }

            else -> PagedLoadCallback(viewModel as PagedListViewModel, displayList as MutableLiveData<*>, clearExistingList, updateCallback).invoke(obj)
        }
    }
}
