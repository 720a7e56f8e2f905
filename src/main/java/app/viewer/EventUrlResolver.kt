package app.viewer

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.core.mageApp
import app.network.ApiResponse
import app.network.ApiResult
import app.repository.IRepositoryManager
import app.repository.MovieTypeDecider
import com.calvotor.mage2.generated.model.GetEventInfoResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import ui.extensions.onServerResult
import ui.extensions.toIndicatorHandledLiveData

/**
 * EventIdからURIを取得先する
 */
internal object EventUrlResolver {
    @JvmField
    val eventSignal = MutableLiveData<Pair<Int, Int>>() // eventId, page
    @JvmField
    val repository: MovieTypeDecider = mageApp.repositoryFactory.getEventUrlRepository
    @JvmField
    val observerRegistry: IRepositoryManager = mageApp.repositoryFactory.getRepositoryManager


    /**
     * EventIdからURIを取得先する
     */
    suspend fun resolveEventUrl(
        uri: Uri,
        callback: (Uri?) -> Unit,
    ) {
        // A missing or non-numeric event_id reports null at once, with no request made.
        val newsUri = uri.getQueryParameter("event_id")?.toIntOrNull()
        if (newsUri == null) {
            callback(null)
            return
        }
        // Always requests page 0.
        val pageOfUrl = 0
        // eventId, page
        val res =
            suspendCoroutine<ApiResponse<GetEventInfoResponse>> { continuation ->
                val liveData =
                    repository
                        .fetchEventInfo(newsUri, pageOfUrl)
                val mediator = liveData.toIndicatorHandledLiveData()
                // Registers the mediator with observerRegistry while the request is pending.
                observerRegistry.observe(mediator)
                // The coroutine stays suspended until onServerResult delivers a result.
                liveData.onServerResult { result ->
                    continuation.resume(result)
                }
            }

        // On FAILURE the callback is never called. A result with no data or URL passes null.
        if (res.status == ApiResult.FAILURE) return

        callback(res.data?.getUrl()?.let { url -> Uri.parse(url) })
    }

    /**
     * イベントIDとページを通知する
     */
    @JvmStatic
    fun postEvent(eventId: Int, page: Int) {
        // eventId, page
        eventSignal.i(Pair(eventId, page))
    }
}
