package app.imagecache

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The settings screen's first clearing step: trims the permanent image cache on the IO pool
 * (ClearPermanentCacheAction); the LiveData is loading until that has run.
 */
fun clearCache(context: Context): LiveData<LoadingInfo<Unit>> {
    val liveData = MutableLiveData<LoadingInfo<Unit>>(LoadingInfo(ResultStatus.LOADING, null, null))
    MageApplication.mageApplication.appScope.launch(Dispatchers.IO) {
        ClearPermanentCacheAction(context, liveData).run()
    }
    return liveData
}
