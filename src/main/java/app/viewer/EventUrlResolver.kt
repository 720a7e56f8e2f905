/*
 * Resolves an event_id query parameter into a URL. It suspends while the repository fetches event
 * info for page 0, then passes the parsed URL or null to the callback. The repository and registry
 * are read from the application object when this object is first initialised. eventSignal is
 * separate: postEvent pushes (eventId, page) pairs to whoever observes it.
 */
package app.viewer

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import ui.extensions.AppUtils.mageApplication as mageApp
import app.network.LoadingInfo as ApiResponse
import app.network.ResultStatus as ApiResult
import app.repository.StatusObserverRegistry as IRepositoryManager
import app.repository.IconRepository as MovieTypeDecider
import com.calvotor.mage2.generated.model.GetEventInfoResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.db.persistent.observeOnce as onServerResult
import app.db.persistent.toMediatorLiveData as toIndicatorHandledLiveData

/**
 * EventIdからURIを取得先する
 */
internal object EventUrlResolver {
    @JvmField
    val eventSignal = MutableLiveData<Pair<Int, Int>>() // eventId, page
    @JvmField
    val repository: MovieTypeDecider = mageApp.analyticsTracker.iconRepository
    @JvmField
    val observerRegistry: IRepositoryManager = mageApp.analyticsTracker.statusObserverRegistry


    /**
     * EventIdからURIを取得先する
     */
    suspend fun resolveEventUrl(
        uri: Uri,
        callback: (Uri?) -> Any?,
    ) {
        // If the parameter is missing or not an integer, the callback receives null at once and no
        // request is made.
        val newsUri = uri.getQueryParameter("event_id")?.toIntOrNull()
        if (newsUri == null) {
            callback(null)
            return
        }
        val pageOfUrl = 0
        // eventId, page
        val res =
            suspendCoroutine<ApiResponse<GetEventInfoResponse>> { continuation ->
                val liveData =
                    repository
                        .fetchEventInfo(newsUri, pageOfUrl)
                // The converted LiveData goes to the observer registry, while the original
                // LiveData is observed once to resume the coroutine. The coroutine stays suspended
                // until the first result arrives.
                val mediator = liveData.toIndicatorHandledLiveData()
                observerRegistry.observe(mediator)
                liveData.onServerResult { result ->
                    continuation.resume(result)
                }
            }

        // On FAILURE the callback is never invoked. This differs from a missing id, where it
        // receives null.
        if (res.status == ApiResult.FAILURE) return

        // A null body or null url gives callback(null).
        callback(res.data?.url?.let { url -> Uri.parse(url) })
    }

    /**
     * イベントIDとページを通知する
     */
    @JvmStatic
    fun postEvent(eventId: Int, page: Int) {
        // eventId, page
        eventSignal.postValue(Pair(eventId, page))
    }
}
