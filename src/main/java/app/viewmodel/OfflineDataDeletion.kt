package app.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.database.DatabaseProvider
import app.imagecache.ClearPermanentCacheAction
import app.network.LoadingInfo
import app.network.ResultStatus
import app.repository.ViewerRepository
import app.viewer.ForwardingObserver
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The two steps of ShareViewModel's deletion of the downloaded data (the bookshelf's delete
 * button): the viewer data saved for offline reading, then the downloaded images.
 */
object OfflineDataDeletion {
    /** The parameters database's tables of saved viewer data (its Splash table is no download). */
    private val OFFLINE_TABLES = listOf(
        "Episode", "GetViewerResponse", "Magazine", "MagazineCategory", "Title", "ComicDetail", "ZenteTixResponse"
    )

    /**
     * Was BarcodeWriterBase.fetchInitialData (its work-queue task): empties the saved viewer data on
     * the IO pool; the LiveData is loading until that has run.
     */
    @JvmStatic
    fun fetchInitialData(repository: ViewerRepository): MutableLiveData<LoadingInfo<*>> {
        val isLoading = MutableLiveData<LoadingInfo<*>>(LoadingInfo(ResultStatus.LOADING, null, null))
        MageApplication.mageApplication.appScope.launch(Dispatchers.IO) {
            val database = DatabaseProvider.getParametersDatabase(null).first.openHelper.writableDatabase
            for (table in OFFLINE_TABLES) database.execSQL("DELETE FROM `$table`")
            isLoading.postValue(LoadingInfo(ResultStatus.SUCCESS, Unit, null))
        }
        return isLoading
    }
}

/**
 * ReservationLambda's case 13, moved out for ShareViewModel: once the saved data is gone, the
 * downloaded images go too (ClearPermanentCacheAction, the task the case queued as
 * ThumbnailLoadTask), and the mediator follows that step's result.
 */
class OfflineDeleteStep(
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
                // Once loading ends, the old source is replaced by a fresh one. That source holds
                // LOADING before the task is queued, so observers see loading first rather than a
                // missing value.
                if ((p1 as LoadingInfo<*>).status != ResultStatus.LOADING) {
                    val source = capturedB as LiveData<Any?>
                    val mediator = capturedA as MediatorLiveData<Any?>
                    mediator.removeSource(source)
                    val context = capturedC as Context
                    val result = MutableLiveData<LoadingInfo<Unit>>()
                    result.value = LoadingInfo(ResultStatus.LOADING, null, null)
                    MageApplication.mageApplication.appScope.launch(Dispatchers.IO) {
                        ClearPermanentCacheAction(context, result).run()
                    }
                    mediator.addSource(result, ForwardingObserver(24) { mediator.value = it })
                }
    }
}
