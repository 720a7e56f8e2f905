/*
 * Downloads the search index on the IO dispatcher, replaces all stored index rows with it, records
 * the update time and posts SUCCESS to the LiveData. An IOException and any other exception each
 * post a FAILURE with its own message and are logged. Cancellation is rethrown.
 */
package app.repository

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.network.LoadingInfo
import app.network.ResultStatus
import app.prefs.AppPreferences
import app.util.AppUtils
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchTsvFile(repository: IncrementalSearchStore, context: Context, liveData: MutableLiveData<LoadingInfo<*>>) {
    try {
        val password = "ZIP_PASSWORD_PLACEHOLDER".toCharArray()
        // Only the download runs on the IO dispatcher. The delete and the inserts stay on the
        // caller's dispatcher, which may be a background one, so the results are posted.
        val searchIndexList = withContext(Dispatchers.IO) {
            repository.downloadSearchIndex(password)
        }
        // The delete runs only after the download has returned, so a failed download leaves the
        // old rows in place.
        repository.deleteAll(context)
        searchIndexList.forEach { repository.insertSearchIndex(context, it) }
        // This is reached only when every insert has finished without throwing.
        AppPreferences.getIncrementalSearchLastUpdateTime = System.currentTimeMillis()
        liveData.postValue(LoadingInfo(ResultStatus.SUCCESS, ResultStatus.SUCCESS, null))
    } catch (e: IOException) {
        liveData.postValue(LoadingInfo(ResultStatus.FAILURE, null, "Error: IOE"))
        AppUtils.logMessage(Log.ERROR, "Download failed: ${e.message}", " ", "IncrementalSearchRepo: fetchTsvFile()")
    } catch (e: CancellationException) {
        // This catch must stay above the generic Exception catch, because CancellationException is
        // itself an Exception and would otherwise be posted as a failure and swallowed.
        throw e
    } catch (e: Exception) {
        liveData.postValue(LoadingInfo(ResultStatus.FAILURE, null, "Error: E"))
        AppUtils.logMessage(Log.ERROR, "Initialization failed: ${e.message}", " ", "IncrementalSearchRepo: fetchTsvFile()")
    }
}
