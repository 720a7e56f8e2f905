package app.cleanup

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.network.LoadingInfo
import app.network.ResultStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * First try of the move at start-up: posts SUCCESS(true) once every store is moved, or FAILURE
 * with the error's message.
 */
class CleanupLoader(private val result: MutableLiveData<LoadingInfo<*>>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val info = withContext(Dispatchers.IO) {
            try {
                CleanupController.run()
                LoadingInfo(ResultStatus.SUCCESS, true, null)
            } catch (e: Exception) {
                Log.e("CleanupLoader", e.message.toString(), e)
                LoadingInfo(ResultStatus.FAILURE, null, e.message ?: "")
            }
        }
        result.postValue(info)
    }
}
