/*
 * Trims old entries of the permanent cache for the given context, then posts a success LoadingInfo
 * with no error to the LiveData.
 */
package app.imagecache

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.network.LoadingInfo
import app.network.ResultStatus

class ClearPermanentCacheAction(
    private val context: Context,
    private val liveData: MutableLiveData<LoadingInfo<Unit>>
) {
    fun run() {
        ImageCache.permanentCache.trimOldEntries(context)
        liveData.postValue(
            LoadingInfo(
                ResultStatus.SUCCESS,
                Unit,
                null
            )
        )
    }
}
