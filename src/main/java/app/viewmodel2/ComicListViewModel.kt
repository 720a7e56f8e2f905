/*
 * Holds the state of a two-list screen. comicList and episodeList fill page by page from a
 * database query or a network request, chosen by useRemote. The rest is Compose state for tabs,
 * sort orders, id lists and scroll positions. Each load attaches a fresh upstream LiveData to the
 * matching mediator through a PagingLoadHandler, which detaches it once the result is no longer
 * LOADING. pendingLoad records which list has finished.
 */
package app.viewmodel2

import android.app.Application
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel2.DownloadedComicsQuery as ViewerLambda
import app.core.ComicBundle
import app.data.history.ReleaseDateDirection
import app.data.history.ReleaseDateOrder
import app.database.DatabaseProvider
import app.db.persistent.toMediatorLiveData
import app.viewmodel2.ComicIdComparator as KeyComparator
import app.network.NetworkManager
import app.repository.BookshelfComicListFetcher
import app.repository.PurchasedEpisodeListFetcher
import app.repository.ResponseMapper5
import com.calvotor.mage2.generated.model.Episode
import app.viewmodel2.PurchasedEpisodesQuery as ContentQueryFunction
import app.viewmodel.FunctionObserver
import kotlin.math.floor
import ui.extensions.AppUtils

class ComicListViewModel(
    val comicId: Int,
    application: Application,
    val useRemote: Boolean
) : AndroidViewModel(application) {

    /**
     * ComicListViewModel
     * - manages a list of episodes and comics
     * - supports pagination and sorting
     */

    val analytics = AppUtils.getMageApplication().analyticsTracker.statusObserverRegistry
    val bookmarkRepository = AppUtils.getMageApplication().analyticsTracker.viewerRepository
    val settingsRepository = AppUtils.getMageApplication().analyticsTracker.iconRepository

    /**
     * Merged results of loadComics. It is null until the first load finishes or after reset, and
     * it is only ever replaced as a whole.
     */
    val comicList = MediatorLiveData<List<Any>?>()
    val episodeList = MediatorLiveData<List<Any>?>()
    val pageCounter = mutableIntStateOf(0)
    val selectedComic = mutableStateOf<Any?>(null)
    val comicSortOrder = mutableStateOf(ReleaseDateDirection.RELEASE_DATE_DESC)
    val episodeSortOrder = mutableStateOf(ReleaseDateOrder.RELEASE_DATE_DESC)
    val episodeIds = mutableStateListOf<Int>()
    val comicIds = mutableStateListOf<Int>()
    val selectedComicIds = mutableStateListOf<Int>()
    val downloadedIds = mutableStateListOf<Int>()
    val visibleComics = AppUtils.map(comicList) { it as List<Episode>? }
    val selectionLiveData = MutableLiveData<List<*>?>()
    val visibleEpisodes = AppUtils.map(episodeList) { it as List<*>? }
    /**
     * Regroups episodeList into rows of three through ComicRowMapper mode 1, so 7 items give 3
     * rows.
     */
    val sortedComics = AppUtils.map(episodeList) { ComicRowMapper(this, 1).apply(it) as List<ComicBundle> }
    /**
     * first turns true when a comic load finishes and second when an episode load finishes; each
     * handler keeps the other half as it was.
     */
    var pendingLoad = MutableLiveData<Pair<Boolean, Boolean>>()

    fun loadEpisodes(autoJump: Boolean, append: Boolean) {
        if (append && episodeOffset != 0) return
        val existing = episodeList.value as? List<*>
        // When appending, the current list size is the next starting position; otherwise loading
        // restarts at 0.
        val page = if (append && existing != null) existing.size else 0
        // A fresh load asks for whole hundreds covering episodeOffset plus one page: an offset of
        // 250 gives 350 / 100 = 3.5, truncated to 3, so 300 rows.
        val limit = if (append) 100 else (floor((episodeOffset + 100).toDouble()) / 100).toInt() * 100
        val order = episodeSortOrder.value
        val upstream = if (useRemote) {
            val comparator = if (order == ReleaseDateOrder.RELEASE_DATE_ASC) KeyComparator(18) else KeyComparator(19)
            DatabaseProvider.getParametersDatabase(null).query(ViewerLambda(comicId, comparator), null)
        } else {
            // Otherwise the fetcher is wrapped in a network request whose response
            // ResponseMapper5.bookshelfComicList converts.
            NetworkManager.request(BookshelfComicListFetcher(comicId, limit, page, order, null) as suspend () -> Any?,
                ResponseMapper5.bookshelfComicList)
        }
        // The same upstream is also handed, as a MediatorLiveData, to the registry held in
        // analytics.
        if (autoJump) {
            analytics.observe(upstream.toMediatorLiveData())
        }
        // Kind 0 routes results into episodeList, and the handler removes this source after its
        // first non-LOADING result, so finished sources don't stay attached.
        episodeList.addSource(upstream, FunctionObserver(5, PagingLoadHandler(this, upstream, append, 0)))
    }

    fun loadComics(autoJump: Boolean, append: Boolean) {
        if (append && detailOffset != 0) return
        val existing = comicList.value as? List<*>
        val page = if (append && existing != null) existing.size else 0
        val limit = if (append) 100 else (floor((detailOffset + 100).toDouble()) / 100).toInt() * 100
        val order = comicSortOrder.value
        // Database mode passes page, limit and order to the query itself, while the episode query
        // takes only a comparator.
        val upstream = if (useRemote) {
            DatabaseProvider.getParametersDatabase(null).query(
                ContentQueryFunction(
                    comicId,
                    page,
                    limit,
                    order,
                    1
                ),
                null
            )
        } else {
            NetworkManager.request(PurchasedEpisodeListFetcher(comicId, limit, page, order, null) as suspend () -> Any?,
                ResponseMapper5.purchasedEpisodeList)
        }
        if (autoJump) {
            analytics.observe(upstream.toMediatorLiveData())
        }
        // Kind 1 routes results into comicList, and it sets pageCounter to 1 when a fresh load
        // comes back empty.
        comicList.addSource(upstream, FunctionObserver(5, PagingLoadHandler(this, upstream, append, 1)))
    }

    /**
     * Clears the comic list and selection, empties episodeIds, then starts a fresh, non-appending
     * comic load with autoJump on.
     */
    fun reset() {
        comicList.value = null
        selectionLiveData.value = null
        episodeIds.clear()
        loadComics(true, false)
    }

    var totalCount = 0
    var maxCount = 0
    var lastId = 0
    var lastPage = 0
    /**
     * detailOffset and episodeOffset gate appending and size the first page of loadComics and
     * loadEpisodes.
     */
    var detailOffset = 0
    var episodeOffset = 0

    /** The first visible row of each tab when the page was left, restored on return. */
    var comicScrollIndex = 0
    var episodeScrollIndex = 0

    /** The scroll position each tab had when the other tab was chosen (index, offset). */
    var totalLastPage = 0
    var totalMaxPage = 0
    var bunkoLastPage = 0
    var bunkoMaxPage = 0

    /** The names the page's parts read these under. */
    val selectedTabIndex get() = pageCounter
    val currentPageInfo get() = pageCounter
    val firstTabSortOrder get() = comicSortOrder
    val secondTabSortOrder get() = episodeSortOrder
    val itemState get() = selectedComic
    val episodeHighlights get() = episodeIds
    val episodeSelections get() = selectedComicIds
    val volumeHighlights get() = comicIds
    val volumeSelections get() = downloadedIds
    /** The stored episodes' repository and the list their ids are collected from (the read marks' step). */
    val episodeRepository get() = bookmarkRepository.pageRepository
    val episodeListLiveData get() = comicList
}
