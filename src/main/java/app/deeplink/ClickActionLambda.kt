/*
 * Packs one no-argument click action in three modes. Mode 0 routes a tap to the handler of
 * whichever item is present. Modes 1 and 2 each record one finished part of a running comic or
 * episode download and post a rebuilt model on the topmost task of its parent chain. When the
 * count reaches the total, they save the viewer data through a TaskRunner, with a
 * SaveResultHandler observing the result.
 */
package app.deeplink

import app.coroutine.TaskRunner
import app.zentetix.ComicDetailViewModel as ComicDownloadTask
import app.zentetix.ChildScope as DownloadTask
import app.zentetix.EpisodeItem as EpisodeDownloadTask
import app.util.ResultObserver
import app.viewer.ViewerDataSaver
import app.viewer.download.OnDownloadComplete
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ZenteTixResponse
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetViewerResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.Title

/**
 * The primary constructor is private, so kind is only ever 0, 1 or 2. The slots are reused per
 * kind, so each branch casts them back to what its constructor stored.
 */
@Suppress("UNCHECKED_CAST")
class ClickActionLambda private constructor(
    val kind: Int,
    val comicDetail: Any?,
    val source: Any?,
    val callback: Function<*>?,
    val title: Any?,
    val response: Any?,
    val extra: Any?
) : () -> kotlin.Unit {

    constructor(
        task: ComicDownloadTask,
        onProgress: (() -> kotlin.Unit)?,
        detail: ComicDetail,
        title: Title,
        response: ZenteTixResponse,
        onComplete: OnDownloadComplete
    ) : this(1, detail, task, onProgress, title, response, onComplete)

    /**
     * Unlike kind 1, this kind puts the completion callback in comicDetail and the episode in
     * extra.
     */
    constructor(
        task: EpisodeDownloadTask,
        onProgress: (() -> kotlin.Unit)?,
        episode: Episode,
        title: Title,
        response: GetViewerResponse,
        onComplete: OnDownloadComplete
    ) : this(2, onComplete, task, onProgress, title, response, episode)

    /**
     * Kind 0 keeps the episode and detail handlers in title and response, and the episode itself
     * in extra.
     */
    constructor(
        magazine: Magazine?,
        onMagazineClick: (Magazine) -> kotlin.Unit,
        episode: Episode?,
        onEpisodeClick: (Episode) -> kotlin.Unit,
        detail: ComicDetail?,
        onDetailClick: (ComicDetail) -> kotlin.Unit
    ) : this(0, detail, magazine, onMagazineClick, onEpisodeClick, onDetailClick, episode)

    override fun invoke() {
        when (kind) {
            0 -> {
                // Only the first non-null of magazine, episode and detail gets its handler. With
                // an episode and a detail both set, only the episode handler runs; with none set,
                // the tap does nothing.
                val magazine = source as Magazine?
                if (magazine != null) {
                    (callback as (Magazine) -> kotlin.Unit).invoke(magazine)
                } else {
                    val episode = extra as Episode?
                    if (episode != null) {
                        (title as (Episode) -> kotlin.Unit).invoke(episode)
                    } else {
                        val detail = comicDetail as ComicDetail?
                        if (detail != null) {
                            (response as (ComicDetail) -> kotlin.Unit).invoke(detail)
                        }
                    }
                }
            }

            1 -> {
                val task = source as ComicDownloadTask
                // A task that has stopped running ignores the event, so neither the progress count
                // nor the save moves on.
                if (task.isRunning) {
                    (callback as (() -> kotlin.Unit)?)?.invoke()
                    val progress = task.progress
                    // The part is counted before the model is built, so the posted model already
                    // includes it.
                    progress.completed++
                    // Progress is published on the topmost task of the chain
                    var root: DownloadTask = task
                    while (true) {
                        val parent = root.parent ?: break
                        root = parent
                    }
                    // The model is built from this task but posted on the root's state; a task
                    // with no parent is its own root.
                    root.state.postValue(task.buildModel())
                    // Once every part is done, the viewer data is saved
                    if (progress.completed == progress.total) {
                        // Because the check uses ==, the save starts only on the call that makes
                        // the counts equal. With a total of 3, it runs on the third call and not
                        // again after.
                        val detail = comicDetail as ComicDetail
                        val repository = task.repository
                        val viewerTitle = title as Title
                        val viewerResponse = response as ZenteTixResponse
                        val store = repository.zenteTixStore
                        ResultObserver.observe(
                            TaskRunner.create(null).run(ViewerDataSaver(detail, viewerTitle, viewerResponse, store), null),
                            SaveResultHandler(18, task, extra as OnDownloadComplete?)
                        )
                    }
                }
            }

            else -> {
                // Follows the same flow as kind 1, but for an episode. It saves to
                // episodeViewerStore and reads the completion callback, which may be null, from
                // comicDetail.
                val task = source as EpisodeDownloadTask
                if (task.isRunning) {
                    (callback as (() -> kotlin.Unit)?)?.invoke()
                    val progress = task.progress
                    progress.completed++
                    // Progress is published on the topmost task of the chain
                    var root: DownloadTask = task
                    while (true) {
                        val parent = root.parent ?: break
                        root = parent
                    }
                    root.state.postValue(task.buildModel())
                    // Once every part is done, the viewer data is saved
                    if (progress.completed == progress.total) {
                        val episode = extra as Episode
                        val repository = task.repository
                        val viewerTitle = title as Title
                        val viewerResponse = response as GetViewerResponse
                        val store = repository.episodeViewerStore
                        ResultObserver.observe(
                            TaskRunner.create(null).run(ViewerDataSaver(episode, viewerTitle, viewerResponse, store, 4), null),
                            SaveResultHandler(19, task, comicDetail as OnDownloadComplete?)
                        )
                    }
                }
            }
        }
    }
}
