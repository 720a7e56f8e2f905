/*
 * Merges two asynchronous sources for one comic, its title record and its viewer response, into
 * one MediatorLiveData that starts as LOADING. Each source gets a LoadStateHandler that attaches
 * it to the mediator once it emits. A ViewerObserver watches the merged result and holds a
 * reference to onFinishedSuccessfully. The page loader is also the built model.
 */
package app.zentetix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.db.persistent.observeOnce
import app.zentetix.TaskFinishedReference as ReferenceInvoker
import app.magazine.ui.SourceDetachAction
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResultStatus
import app.repository.FetchZenteTix
import app.repository.ViewerCacheUpdater
import app.repository.ViewerRepository
import app.viewer.ViewerObserver
import app.listeners.TitleViewerCombiner
import ui.extensions.AppUtils
import app.download.ComicPageLoader
import app.download.DownloadEvent
import com.calvotor.mage2.generated.model.ComicDetail
import kotlin.jvm.internal.Ref

class ComicDetailViewModel(private val comic: ComicDetail) : ChildScope(null) {
    val pageLoader = ComicPageLoader(comic.comicId)
    /** ClickActionLambda's name for the task's progress. */
    val progress get() = pageLoader
    val repository: ViewerRepository = AppUtils.getMageApplication().analyticsTracker.viewerRepository

    override fun buildModel(): DownloadEvent = pageLoader

    override fun onActivated() {
        active = true
        // Bound reference to onFinishedSuccessfully. It is handed to the ViewerObserver below and
        // not called here.
        val callback = ReferenceInvoker(0, this, ComicDetailViewModel::class.java, "onFinishedSuccessfully", "onFinishedSuccessfully()V", 0, 7)
        if (!active) return
        val merged = MediatorLiveData<LoadingInfo<*>>().apply {
            value = LoadingInfo(ResultStatus.LOADING, null, null)
        }
        val limitsUpdater = TitleViewerCombiner(comic)
        val episodeData = repository.titleRepository.fetchById(comic.titleId, false, null) as LiveData<LoadingInfo<*>>
        val comicId = comic.comicId
        val viewerCache = repository.limiter
        val cached = viewerCache.statement
        // Use the cached viewer response when present, otherwise fetch it and store it in the cache
        val viewerData: LiveData<LoadingInfo<*>> = if (cached[comicId] != null) {
            MutableLiveData(LoadingInfo(ResultStatus.SUCCESS, cached[comicId], null))
        } else {
            // On a cache miss, the fetched response goes through ViewerCacheUpdater on
            // viewerCache, which is the same cache read above.
            NetworkManager.request(FetchZenteTix(comicId, null) as suspend () -> Any?, ViewerCacheUpdater(viewerCache, 0) as (Any?) -> Any?) as LiveData<LoadingInfo<*>>
        }
        val actionLambda = SourceDetachAction(merged, episodeData, viewerData)
        // Both handlers share merged, the combiner and actionLambda. Whichever source emits first,
        // the combiner gets episodeData first and viewerData second, because case 3 swaps its two
        // sources back.
        episodeData.observeOnce(LoadStateHandler(merged, limitsUpdater, episodeData, viewerData, actionLambda, 1))
        viewerData.observeOnce(LoadStateHandler(merged, limitsUpdater, viewerData, episodeData, actionLambda, 3))
        val ref = Ref.ObjectRef<Any?>()
        val observer = ViewerObserver(merged, ref, this, callback, 2)
        // The observer is built before ref is filled, so it can only reach its own instance
        // through ref.
        ref.element = observer
        // observeForever ties the observer to no lifecycle, so it stays registered until something
        // removes it.
        merged.observeForever(observer)
    }
}
