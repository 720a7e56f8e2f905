package app.repository

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * ComicLiveDataLoader's load: the media home content of [contentType] for [userId], for the
 * titles last read, posted to [liveData].
 */
class RouteHandler(
    private val liveData: MutableLiveData<*>,
    private val contentType: Int,
    private val userId: Int,
    private val loader: ComicLiveDataLoader,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ViewedEpisodeSync(liveData, contentType, userId, loader).sync()
    }
}
