/*
 * Holds Compose state: two item lists, two id lists, a selected item, loading and error flags and
 * two sort orders. All of it is read and written by callers, since this class has no loading logic
 * of its own. Three values are taken from the application's analyticsTracker once, at
 * construction.
 */
package app.viewmodel2

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import app.data.history.DownloadSortOrder
import app.data.history.SortOption
import ui.extensions.AppUtils

class SortViewModel(
    val comicId: Int,
    application: Application,
    val isAdult: Boolean
) : AndroidViewModel(application) {
    val repository = AppUtils.getMageApplication().analyticsTracker.statusObserverRegistry
    val userRepository = AppUtils.getMageApplication().analyticsTracker.viewerRepository
    val settingsRepository = AppUtils.getMageApplication().analyticsTracker.iconRepository


    val comicList = mutableStateOf<List<Any?>>(emptyList())
    val episodeList = mutableStateOf<List<Any?>>(emptyList())
    val comicIds: SnapshotStateList<Int> = mutableStateListOf()
    val episodeIds: SnapshotStateList<Int> = mutableStateListOf()
    val selectedItem = mutableStateOf<Any?>(null)
    /**
     * Starts true until a caller clears it.
     */
    val isLoading = mutableStateOf(true)
    val hasError = mutableStateOf(false)
    @JvmField val sortOrder = mutableStateOf(SortOption.RELEASE_DATE_DESC)
    val downloadSortOrder = mutableStateOf(DownloadSortOrder.DL_DATE_DESC)

    /**
     * Returns the value sortOrder holds at call time.
     */
    fun getSortOrder(): SortOption = sortOrder.value


}
