package app.viewmodel2

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import app.data.history.DownloadSortOrder
import ui.extensions.AppUtils

class PagingStateViewModel(
    application: Application,
    val isFree: Boolean
) : AndroidViewModel(application) {
    val repository = AppUtils.getMageApplication().analyticsTracker.statusObserverRegistry
    val settingsRepository = AppUtils.getMageApplication().analyticsTracker.iconRepository


    val comicList = mutableStateOf<List<Any?>>(emptyList())
    val episodeList = mutableStateOf<List<Any?>>(emptyList())
    /**
     * Starts true, so loading shows before the first result.
     */
    val isLoading = mutableStateOf(true)
    val hasError = mutableStateOf(false)
    /**
     * Plain vars, not snapshot state, so changing them does not trigger recomposition. page starts
     * at 1.
     */
    var page = 1
    var sortOrder = DownloadSortOrder.DL_DATE_DESC
    var pageSize = 100

    /** The names the bookcase and its purchased list use for these. */
    var requestedCount: Int
        get() = pageSize
        set(value) { pageSize = value }
    val titleList get() = comicList
    val sortType: Int get() = page
    /** Set while a page of titles is being fetched (BookcaseFragment.reloadPurchasedList). */
    val isRefreshing get() = hasError
    /** A full page came back, so another may follow. */
    val hasNextPage = mutableStateOf(false)

}
