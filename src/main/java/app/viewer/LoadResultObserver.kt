package app.viewer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.network.LoadingInfo
import app.network.ResultStatus
import app.prefs.AppPreferences

/**
 * Kind 0 waits for the start-up check of stored episodes and volumes: once it ends it stops
 * observing [result], records whether any are stored, and runs [callback], also after a failure.
 */
class LoadResultObserver(
    val kind: Int,
    val result: MutableLiveData<LoadingInfo<*>>,
    val callback: () -> Unit,
) : Observer<LoadingInfo<*>> {
    override fun onChanged(value: LoadingInfo<*>) {
        if (value.status == ResultStatus.LOADING) return
        result.removeObserver(this)
        if (value.status == ResultStatus.SUCCESS) {
            AppPreferences.hasOfflineEpisode = value.data == true
        }
        callback()
    }
}
