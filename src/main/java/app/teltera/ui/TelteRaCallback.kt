/*
 * Routes one-argument events from the fragment's observers and list callbacks to a branch chosen
 * by the constructor's selector, and casts the untyped argument to the type that branch expects.
 * The branches read and write shared state in the fragment's telteRaViewModel and in the global
 * TaskQueue. Most of them then call refreshDeleteState so the toolbar matches the queue. If a
 * branch receives an argument of the wrong type, its cast throws ClassCastException. Any selector
 * above 8 falls into the final branch, which is how the fragment's selector 9 observer reaches it.
 */
package app.teltera.ui

import app.comiclist.fetchComicDetails
import app.zentetix.ComicDetailViewModel
import app.zentetix.EpisodeItem
import app.network.LoadingInfo
import app.network.ResultStatus
import app.dialog.DialogFactory
import app.download.ComicPageLoader
import app.download.DownloadEvent
import app.download.DownloadSuccessEvent
import app.download.EpisodeSelection
import app.ui.support.observeLiveDataOnce as observeOnceNotNull
import ui.extensions.AppUtils
import app.viewer.TaskQueue
import app.viewmodel.BookmarkResultCallback
import app.viewmodel2.ComicRowMapper as BookmarkStateMapper
import app.viewmodel2.IdCollectorHandler as ComicListUpdater
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import kotlin.jvm.internal.Lambda

internal class TelteRaCallback(private val fragment: TelteRaFragment, private val selector: Int) :
    Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (selector) {
            0 -> {
                val it = it as LoadingInfo<*>
                // Any status other than SUCCESS is ignored, so the view model and the queue stay
                // as they were.
                if (it.status == ResultStatus.SUCCESS) {
                    val dialog = DialogFactory.createDialogByResId(
                        R.string.dialog_deleted,
                        R.string.ng_read_shop_ok)
                    fragment.interaction?.show(dialog)
                    // The episode list and ids are emptied before loadEpisodes runs with append =
                    // false, so the reload does not add onto stale entries.
                    fragment.telteRaViewModel.apply {
                        reset()
                        episodeList.postValue(null)
                        comicIds.clear()
                        loadEpisodes(autoJump = true, append = false)
                    }
                    fragment.telteRaViewModel.apply {
                        selectedComic.value = null
                        downloadedIds.clear()
                        selectedComicIds.clear()
                    }
                    // The queue is reset before refreshDeleteState, so the toolbar state is
                    // computed from the reset queue.
                    TaskQueue.reset()
                    fragment.refreshDeleteState()
                }
            }
            1 -> {
                val it = it as ComicDetail
                // The toolbar is disabled at once. refreshDeleteState then recomputes it from
                // TaskQueue, and because the enqueue comes first, the new task is counted.
                fragment.isToolbarEnabled = false
                TaskQueue.enqueue(
                    task = ComicDetailViewModel(
                        comic = it)
                )
                // State 2 marks a download request. The viewer path in TelteRaCallback2 sends
                // state 1 instead.
                fragment.trackVolumeClick(
                    state = 2,
                    name = it.volume)
                fragment.refreshDeleteState()
            }
            2 -> {
                val it = it as Episode
                fragment.isToolbarEnabled = false
                TaskQueue.enqueue(
                    task = EpisodeItem(it, 0, null))
                fragment.trackTitleClick(state = 2)
                fragment.refreshDeleteState()
            }
            3 -> {
                val it = it as List<Episode>
                // The ids are computed once and the same list goes to both the cache query and
                // BookmarkResultCallback.
                val episodeIds = it.map { episode -> episode.episodeId }
                fragment.telteRaViewModel.apply {
                    AppUtils.mapLiveData(
                        bookmarkRepository.getLiveCache(
                            context = fragment.requireContext(),
                            list = episodeIds
                        ),
                        BookmarkStateMapper(this, 0)
                    ).observeOnceNotNull(
                        owner = fragment.viewLifecycleOwner,
                        observer = BookmarkResultCallback(10, fragment, episodeIds)
                    )
                }
            }
            4 -> {
                it as List<*>
                // Only non-members attach the fetched details. For members the emission is cast
                // and otherwise ignored.
                if (!fragment.isMember) {
                    fragment.telteRaViewModel.apply {
                        val comicData = fetchComicDetails(bookmarkRepository, comicId, true)
                        episodeList.removeSource(comicData)
                        val updater = ComicListUpdater(this, comicData, 0)
                        // While the source stays registered, each emission of comicData is passed
                        // to the updater.
                        episodeList.addSource(comicData) { state -> updater(state) }
                    }
                }
            }
            5 -> {
                it as Pair<*, *>
                // Both halves must be Boolean true, so (true, false) does nothing. A null or
                // non-Boolean half throws at the cast.
                if (it.first as Boolean && it.second as Boolean) {
                    fragment.showDeleteDialogByState()
                }
            }
            6 -> {
                it as DownloadEvent
                fragment.telteRaViewModel.apply {
                    // The two type checks are independent, so an event matching both types is
                    // recorded in both sets.
                    if (it is DownloadSuccessEvent) {
                        selectedComicIds.add(it.comicId)
                    }
                    if (it is ComicPageLoader) {
                        downloadedIds.add(it.comicId)
                    }
                }
            }
            7 -> {
                // A change in queue info only re-evaluates the toolbar.
                fragment.refreshDeleteState()
            }
            8 -> {
                // The selection and both id sets are cleared before the toolbar is re-evaluated.
                fragment.telteRaViewModel.apply {
                    selectedComic.value = null
                    downloadedIds.clear()
                    selectedComicIds.clear()
                }
                fragment.refreshDeleteState()
            }
            else -> {
                it as EpisodeSelection
                fragment.telteRaViewModel.apply {
                    // A finished download is recorded; an unfinished one stays selected
                    selectedComic.value = if (it.all == it.target) {
                        // With all = 5 and target = 5, the ids are stored and selectedComic
                        // becomes null. With all = 3 and target = 5, the selection itself is kept.
                        // A null id is skipped by let.
                        it.successIds?.let { episodeIds.add(it) }
                        it.failedIds?.let { comicIds.add(it) }
                        null
                    } else {
                        it
                    }
                }
            }
        }
    }
}
