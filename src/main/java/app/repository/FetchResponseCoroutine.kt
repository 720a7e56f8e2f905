/*
 * Turns one background fetch into exactly one LoadingInfo update, so observers of the LiveData see
 * a single final state per invocation. Its suspend function shape lets it be passed straight to a
 * coroutine builder.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.network.LoadingInfo
import app.network.ResultStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * Runs the request on a background dispatcher and publishes a success or failure [LoadingInfo].
 */
class FetchResponseCoroutine(
    private val liveData: MutableLiveData<LoadingInfo<Response>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // withContext suspends until the fetch finishes on Dispatchers.Default and then resumes on
        // the caller's context. setValue below must run on the main thread, so the invoking scope
        // has to be main-bound.
        val response: Response? = withContext(Dispatchers.Default, MaintenanceStatusFetch(2, null) as suspend CoroutineScope.() -> Response?)
        if (response != null && response.isSuccessful) {
            liveData.setValue(
                LoadingInfo(
                    ResultStatus.SUCCESS,
                    response,
                    null
                )
            )
        } else {
            // A non-successful response still holds an open body, so it is closed here. A
            // successful one is passed on open, and its receiver must close it.
            response?.close()
            liveData.setValue(
                LoadingInfo(
                    ResultStatus.FAILURE,
                    null,
                    ""
                )
            )
        }
    }
}
