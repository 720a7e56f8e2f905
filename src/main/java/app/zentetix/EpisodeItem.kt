package app.zentetix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.db.persistent.observeOnce
import app.download.DownloadEvent
import app.download.DownloadSuccessEvent
import app.zentetix.TaskFinishedReference as ReferenceInvoker
import app.magazine.ui.SourceDetachAction
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResultStatus
import app.repository.FetchEpisodeViewer
import app.repository.ViewerRepository
import app.viewer.ViewerObserver
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetViewerResponse
import com.calvotor.mage2.generated.model.Title
import kotlin.jvm.internal.Ref
import ui.extensions.AppUtils

/**
 * The download of one bought episode for reading offline, as TaskQueue runs it (the purchased
 * title page's episode row enqueues it with magazineId 0; a magazine's download is its parent).
 * Like ComicDetailViewModel for a volume: the title and the episode's viewer response (fetched as
 * a download) are combined, then ViewerObserver's kind 3 saves the pages.
 */
class EpisodeItem(
    private val episode: Episode,
    private val magazineId: Int,
    parent: ChildScope?
) : ChildScope(parent) {
    val progress = DownloadSuccessEvent(episode.episodeId)
    val repository: ViewerRepository = AppUtils.getMageApplication().analyticsTracker.viewerRepository

    override fun buildModel(): DownloadEvent = progress

    override fun onActivated() {
        active = true
        val callback = ReferenceInvoker(0, this, EpisodeItem::class.java, "onFinishedSuccessfully", "onFinishedSuccessfully()V", 0, 8)
        if (!active) return
        val merged = MediatorLiveData<LoadingInfo<*>>().apply {
            value = LoadingInfo(ResultStatus.LOADING, null, null)
        }
        val combiner = EpisodeViewerCombiner(episode)
        val titleData = repository.titleRepository.fetchById(episode.titleId, false, null) as LiveData<LoadingInfo<*>>
        // is_download=1: the answer is the episode's viewer response for saving.
        val viewerData = NetworkManager.request(FetchEpisodeViewer(episode.episodeId, magazineId, null) as suspend () -> Any?, { it }) as LiveData<LoadingInfo<*>>
        val detach = SourceDetachAction(merged, titleData, viewerData)
        titleData.observeOnce(LoadStateHandler(merged, combiner, titleData, viewerData, detach, 1))
        viewerData.observeOnce(LoadStateHandler(merged, combiner, viewerData, titleData, detach, 3))
        val ref = Ref.ObjectRef<Any?>()
        val observer = ViewerObserver(merged, ref, this, callback, 3)
        ref.element = observer
        merged.observeForever(observer)
    }
}

/** The episode's (episode, title, viewer response) once both loads are in; FAILURE if either failed. */
private class EpisodeViewerCombiner(private val episode: Episode) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val title = (p1 as LiveData<*>).value as LoadingInfo<*>?
        val viewer = (p2 as LiveData<*>).value as LoadingInfo<*>?
        if (title?.status == ResultStatus.FAILURE || viewer?.status == ResultStatus.FAILURE) {
            return LoadingInfo(ResultStatus.FAILURE, null, "")
        }
        val titleData = title?.data as Title? ?: return null
        val viewerData = viewer?.data as GetViewerResponse? ?: return null
        return LoadingInfo(ResultStatus.SUCCESS, Triple(episode, titleData, viewerData), null)
    }
}
