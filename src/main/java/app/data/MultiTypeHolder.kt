package app.data

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomDatabase
import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.launch

/**
 * Holds one open Room database and runs read requests on it away from the main thread, reporting
 * each as LOADING, then SUCCESS with the request's result or FAILURE with the error message.
 */
class MultiTypeHolder<T : RoomDatabase>(val database: T) {
    /** The database under the names other callers use. */
    val first: T get() = database
    val second: T get() = database
    val value: T get() = database
    val roomDatabase: T get() = database

    fun load(request: (T) -> Any?, data: MutableLiveData<in LoadingInfo<*>>) {
        data.postValue(LoadingInfo(ResultStatus.LOADING, null, null))
        MageApplication.instance.ioScope.launch {
            val result = try {
                LoadingInfo(ResultStatus.SUCCESS, request(database), null)
            } catch (e: Exception) {
                Log.e("MultiTypeHolder", e.message.toString(), e)
                LoadingInfo(ResultStatus.FAILURE, null, e.message ?: "")
            }
            data.postValue(result)
        }
    }

    fun query(request: (T) -> Any?, data: MutableLiveData<LoadingInfo<*>>?): LiveData<LoadingInfo<*>> {
        val liveData = data ?: MutableLiveData()
        load(request, liveData)
        return liveData
    }

    fun queryLiveData(request: (T) -> Any?, data: MutableLiveData<Any>?): MutableLiveData<Any> {
        val liveData = data ?: MutableLiveData()
        load(request, liveData)
        return liveData
    }
}
