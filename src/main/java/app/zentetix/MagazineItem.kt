package app.zentetix

import androidx.room.EntityInsertionAdapter
import app.comic.Magazine2
import app.coroutine.TaskRunner
import app.db.persistent.observeOnce
import app.deeplink.SaveResultHandler
import app.download.DownloadEvent
import app.download.DownloadFailureEvent
import app.network.LoadingInfo
import app.network.ResultStatus
import app.repository.ViewerRepository
import app.util.ResultObserver
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Magazine
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import ui.extensions.AppUtils

/**
 * The download of one bought magazine issue for reading offline (ReferenceInvoker's case 9 names
 * it; the bought-magazine page enqueues it): its episodes download one after another as
 * EpisodeItem children (with the issue's id, the issue their parent), the last child first; once
 * none is left the issue itself is saved in the Magazine table, where the page's saved-issue
 * query finds it, and the task completes.
 */
class MagazineItem(private val magazine: Magazine) : ChildScope(null) {
    val progress = DownloadFailureEvent(magazine.magazineId)
    val repository: ViewerRepository = AppUtils.getMageApplication().analyticsTracker.viewerRepository

    override fun buildModel(): DownloadEvent = progress

    override fun onActivated() {
        active = true
        // The issue's episodes are asked for once; a later activation resumes with the children.
        if (progress.total > 0) return
        val episodes = repository.pageRepository.fetchByIds(magazine.episodeIdList.toIntArray(), false, null)
        episodes.observeOnce { info ->
            info as LoadingInfo<*>
            if (!active) return@observeOnce Unit
            if (info.status == ResultStatus.FAILURE) return@observeOnce postError(DownloadError.NETWORK)
            val list = (info.data as List<*>?).orEmpty().map { it as Episode }
            progress.total = list.size
            for (episode in list) {
                children.add(EpisodeItem(episode, magazine.magazineId, this))
            }
            val first = children.lastOrNull()
            if (first != null) first.onActivated() else saveIssue()
        }
    }

    /** A finished episode leaves; the next one starts, and with none left the issue is saved. */
    override fun removeChild(child: ChildScope) {
        super.removeChild(child)
        progress.completed++
        state.postValue(progress)
        if (children.isEmpty() && active) saveIssue()
    }

    private fun saveIssue() {
        val finish = TaskFinishedReference(0, this, MagazineItem::class.java, "onFinishedSuccessfully", "onFinishedSuccessfully()V", 0, 9)
        ResultObserver.observe(TaskRunner.create(null).run({ db ->
            @Suppress("UNCHECKED_CAST")
            (db.getParameterTagDao().bodyView as EntityInsertionAdapter<Any>).insert(toMagazineData(magazine))
        }, null), SaveResultHandler(20, this, finish))
    }
}

/** The issue as the Magazine table stores it (the lists as JSON, as app.mapper.toMagazine reads them back). */
private fun toMagazineData(origin: Magazine): Magazine2 {
    val ids = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter<Array<Int>>(Array<Int>::class.java, emptySet())
    return Magazine2(
        origin.magazineId, origin.badge, origin.coverImageUrl, origin.description, ids.toJson(origin.episodeIdList),
        ids.toJson(origin.hiatusTitleIdList), origin.issueText, origin.isSubscription, origin.magazineCategoryId,
        origin.magazineCategoryName, origin.paidPoint, origin.releaseDate, Date()
    )
}
