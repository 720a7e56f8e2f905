/*
 * Refreshes the incremental search data at most once per calendar day, reporting progress through
 * one LiveData. That LiveData starts as LOADING and is registered with the StatusObserverRegistry
 * on both paths.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.db.persistent.toMediatorLiveData
import app.network.LoadingInfo
import app.network.ResultStatus
import app.prefs.AppPreferences
import app.repository.fetchTsvFile
import app.repository.IncrementalSearchStore
import app.repository.StatusObserverRegistry
import ui.extensions.AppUtils
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun LibraryViewModel.refreshCoroutine(context: Context) {
    val value = purchaseRepository.value as IncrementalSearchStore
    val mutableLiveData = MutableLiveData<LoadingInfo<*>?>()
    // The LOADING value is set directly, so this must run on the main thread.
    mutableLiveData.value = LoadingInfo(ResultStatus.LOADING, null, null)
    val success = ResultStatus.SUCCESS
    val lastUpdated = AppPreferences.getIncrementalSearchLastUpdateTime
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = lastUpdated
    val today = Calendar.getInstance()
    // Days are compared by year and day of year, not by 24 hours. An update at 23:50 and a run at
    // 00:10 the next day count as different days and refetch.
    if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == today.get(
            Calendar.DAY_OF_YEAR
        )
    ) {
        mutableLiveData.postValue(LoadingInfo(success, success, null))
    } else {
        val mageApplication = AppUtils.getMageApplication()
        // fetchTsvFile gets the same LiveData, so its result replaces the LOADING value.
        mageApplication.appScope.launch(
            Dispatchers.IO,
            block = { fetchTsvFile(value, context, mutableLiveData as MutableLiveData<LoadingInfo<*>>) }
        )
    }
    (repositoryProvider.value as StatusObserverRegistry).observe(mutableLiveData.toMediatorLiveData())
}
