/*
 * Repository behind the viewer screens that gives each caller a fresh MutableLiveData of
 * LoadingInfo. It fills that LiveData from one of three sources: the persistent database, through
 * a task launched on the application scope's IO dispatcher; a parameters database loader; or a
 * NetworkManager request whose mapper writes into stores held here. clear() rebuilds those stores,
 * so callers that read them through the getter properties get the current instances. The write
 * methods launch the same kind of IO task and return nothing.
 */
package app.repository

import android.content.Context
import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.cache.MagazineListManager
import app.callback.ResultCallback
import component.Callback
import app.data.ViewerCacheStore
import app.database.DatabaseProvider
import app.comic.EpisodeSupportStatus as ComicEntry
import app.comic.ComicRecord
import app.comic.EpisodeSortOrder
import app.comic.SortOrder
import app.episode.EpisodeCacheLoader
import app.loader.PagedCacheLoader
import app.data.history.MasterSyncMode
import app.data.history.PlanTier
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResponseHandler
import app.network.ResultStatus
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Genre
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ビューア用リポジトリ
 */
class ViewerRepository : Callback {
    lateinit var titleRepository: TitleListViewModel
    lateinit var pageRepository: EpisodeRepository
    /**
     * This must stay declared above the init block. Kotlin runs initializers in declaration order,
     * so genres.clear() inside clear() needs this list to exist already.
     */
    var genres: MutableList<Genre> = ArrayList()

    init {
        clear()
    }

    /**
     * genres is cleared in place rather than replaced.
     */
    override fun clear() {
        // Both repositories are built with this instance as their argument, and every call
        // replaces the old pair with a new one.
        titleRepository = TitleListViewModel(this)
        pageRepository = EpisodeRepository(this)
        magazineCache = MagazineListManager()
        limiter = ViewerCacheStore()
        genres.clear()
    }

    /**
     * The returned LiveData starts with no value, and only the launched ViewedComicLoader fills
     * it. loadViewer, by contrast, posts LOADING first.
     */
    fun loadEpisodes(
        titleId: Int,
        context: Context
    ): MutableLiveData<LoadingInfo<*>> {
        val listLive = MutableLiveData<LoadingInfo<*>>()
        val db = DatabaseProvider.getPersistentDatabase(context).database as PersistentDatabase
        val application = MageApplication.mageApplication
        application.applicationScope.launch(Dispatchers.IO,
                          block = ViewedComicLoader(db, titleId, listLive, null) as suspend CoroutineScope.() -> Unit)
        return listLive
    }

    /**
     * Works like loadEpisodes, but keyed by seriesId through ViewedComicByTitleLoader.
     */
    fun loadSeries(
        seriesId: Int,
        context: Context
    ): MutableLiveData<LoadingInfo<*>> {
        val listLive = MutableLiveData<LoadingInfo<*>>()
        val db = DatabaseProvider.getPersistentDatabase(context).database as PersistentDatabase
        MageApplication.mageApplication.applicationScope.launch(Dispatchers.IO,
                          block = ViewedComicByTitleLoader(db, seriesId, listLive, null) as suspend CoroutineScope.() -> Unit)
        return listLive
    }

    fun getGenres(
        genreIds: List<Int>,
        useCache: Boolean
    ): MutableLiveData<LoadingInfo<*>> {
        // The cache is used only when every requested id is in genres. Example: with genres
        // holding 1 and 2, asking for [2, 1] returns both in request order, while [1, 3] stops at
        // 3, sets checkId false and falls through to the network. An empty genreIds also yields an
        // empty list, which goes to the network.
        val cachedList: List<Genre> = if (useCache && genres.isNotEmpty()) {
            val list = mutableListOf<Genre>()
            val assoc = genres.associateBy { it.genreId }
            var checkId = true
            run {
                genreIds.forEach { genreId ->
                    if (assoc.containsKey(genreId)) {
                        list.add(assoc[genreId] ?: return@forEach)
                    } else {
                        checkId = false
                        // Leaves the whole run block, not just this element, so later ids are not
                        // checked.
                        return@run
                    }

                }
            }

            if (checkId) list else listOf()
        } else {
            listOf()
        }

        if (cachedList.isNotEmpty()) {
            return MutableLiveData<LoadingInfo<*>>(LoadingInfo(ResultStatus.SUCCESS, cachedList, null))
        } else {
            val result: MutableLiveData<LoadingInfo<*>> = MutableLiveData()
            // ResultCallback receives this repository and code 24 to handle the fetched genres.
            NetworkManager.request(
                GenreListFetcher(genreIds, null) as suspend () -> Any?,
                ResultCallback(this, 24), result
            )
            return result
        }

    }

    fun loadPagedTitles(
        seriesId: Int,
        pageNumber: Int,
        useCache: Boolean,
        forceMaster: MasterSyncMode
    ): MutableLiveData<LoadingInfo<*>> {
        val repository = pageRepository
        val data = MutableLiveData<LoadingInfo<*>>()
        // With useCache, the episode list comes from the parameters database through
        // EpisodeCacheLoader, and pageNumber is not used. Otherwise ViewerFetcher asks the server
        // and ViewerResultMapper type 0 maps the response using pageRepository.
        if (useCache) {
            DatabaseProvider.getParametersDatabase(null).load(EpisodeCacheLoader(seriesId, repository, 2), data)
        } else {
            NetworkManager.request(
                ViewerFetcher(seriesId, pageNumber, forceMaster, null) as suspend () -> Any?,
                ViewerResultMapper(repository, 0), data
            )
        }
        return data
    }

    fun loadViewerState(
        titleId: Int,
        viewType: PlanTier,
        dryRun: Boolean,
        forceMaster: MasterSyncMode
    ): MutableLiveData<LoadingInfo<*>> {
        val store = limiter
        val data = MutableLiveData<LoadingInfo<*>>()
        // With dryRun, saved viewer data for titleId is read from the parameters database into
        // limiter. Otherwise the network call's ResponseHandler receives viewType and the same
        // store.
        if (dryRun) {
            DatabaseProvider.getParametersDatabase(null).load(ViewerPageLoader(titleId, store) as (ParametersDatabase) -> Any?, data)
        } else {
            NetworkManager.request(
                ZenteTixFetcher(titleId, viewType, forceMaster, null) as suspend () -> Any?,
                ResponseHandler(4, viewType, store), data
            )
        }
        return data
    }

    fun loadViewer(
        magazineCode: Int,
        context: Context
    ): MutableLiveData<LoadingInfo<*>> {
        val initialize: MutableLiveData<LoadingInfo<*>> = MutableLiveData()
        // postValue makes observers see LOADING before the IO task posts its result.
        initialize.postValue(LoadingInfo(ResultStatus.LOADING, null, null))
        MageApplication.mageApplication.applicationScope.launch(Dispatchers.IO,
                          block = EpisodeRecordLoader(context, magazineCode, initialize, null) as suspend CoroutineScope.() -> Unit)
        return initialize
    }

    /**
     * The result LiveData has no initial value. ViewedEpisodeQuery reads the given episode ids
     * from the persistent database, with 500 as its third argument.
     */
    fun loadPagesBatched(
        context: Context,
        episodeIds: List<Int>
    ): MutableLiveData<LoadingInfo<*>> {
        val live: MutableLiveData<LoadingInfo<*>> = MutableLiveData()
        val db = DatabaseProvider.getPersistentDatabase(context).database as PersistentDatabase
        MageApplication.mageApplication.applicationScope.launch(Dispatchers.IO,
                          block = ViewedEpisodeQuery(db, episodeIds, 500, live, null) as suspend CoroutineScope.() -> Unit)
        return live
    }

    /**
     * Like loadViewer, this posts LOADING first, and sortType is passed through to
     * TitleEpisodeSortLoader.
     */
    fun loadListWithSort(
        magazineCode: Int,
        sortType: EpisodeSortOrder,
        context: Context
    ): MutableLiveData<LoadingInfo<*>> {
        val initialize: MutableLiveData<LoadingInfo<*>> = MutableLiveData()
        initialize.postValue(LoadingInfo(ResultStatus.LOADING, null, null))
        MageApplication.mageApplication.applicationScope.launch(Dispatchers.IO,
                          block = TitleEpisodeSortLoader(context, magazineCode, initialize, sortType, null) as suspend CoroutineScope.() -> Unit)
        return initialize
    }

    /**
     * Uses the same LOADING-then-IO pattern as loadViewer, without a context, through
     * LoadTitleComicSort.
     */
    fun loadEpisodeSummary(magazineCode: Int): MutableLiveData<LoadingInfo<*>> {
        val initialize: MutableLiveData<LoadingInfo<*>> = MutableLiveData()
        initialize.postValue(LoadingInfo(ResultStatus.LOADING, null, null))
        MageApplication.mageApplication.applicationScope.launch(Dispatchers.IO,
                          block = LoadTitleComicSort(magazineCode, initialize, null) as suspend CoroutineScope.() -> Unit)
        return initialize
    }

    /**
     * Inserts entry into the persistent database and returns at once. Nothing reports completion
     * or failure back to the caller.
     */
    fun storeViewLog(entry: ComicEntry, context: Context) {
        val db = DatabaseProvider.getPersistentDatabase(context).database as PersistentDatabase
        MageApplication.mageApplication.applicationScope.launch(Dispatchers.IO,
                          block = InsertComicEntry(db, entry, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Delegates to pageRepository.fetchOne with false and null as fixed arguments, and casts the
     * result to the LiveData type used here.
     */
    fun getLiveCache(
        titleId: Int,
        forceMaster: MasterSyncMode
    ): LiveData<LoadingInfo<*>> {
        return pageRepository.fetchOne(
            titleId,
            false,
            forceMaster,
            null
        ) as LiveData<LoadingInfo<*>>
    }


    /** Every episode read on this device (ViewedEpisode rows), loaded off the main thread. */
    fun loadAllItems(context: Context): MutableLiveData<LoadingInfo<*>?> {
        val items = MutableLiveData<LoadingInfo<*>?>(LoadingInfo(ResultStatus.LOADING, null, null))
        val db = DatabaseProvider.getPersistentDatabase(context).database as PersistentDatabase
        // The DAO call runs on the IO dispatcher, and postValue hands the rows to the main thread.
        MageApplication.mageApplication.applicationScope.launch(Dispatchers.IO) {
            items.postValue(LoadingInfo(ResultStatus.SUCCESS, db.getPersistentMarkDao().loadAllViewedEpisodes(), null))
        }
        return items
    }

    /**
     * Writes through InsertViewerSettings on IO. The task receives titleId before episodeId, which
     * is the reverse of this method's parameter order.
     */
    fun updateReadTime(
        episodeId: Int,
        titleId: Int,
        updateTime: Long,
        context: Context
    ) {
        val db = DatabaseProvider.getPersistentDatabase(context).database as PersistentDatabase
        MageApplication.mageApplication.applicationScope.launch(Dispatchers.IO,
                          block = InsertViewerSettings(db, titleId, episodeId, updateTime, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * clear() sets this on every reset. loadViewerState captures the instance current at call
     * time, so a later clear does not redirect a request that has already started.
     */
    lateinit var limiter: ViewerCacheStore

    /**
     * Replaced on each clear. loadPagedTitleList reads pendingRequests from it, and
     * ViewerResultMapper stores magazines in its secondaryRef.
     */
    lateinit var magazineCache: MagazineListManager

    /** The download tasks' names for the stores their saved viewer data goes with. */
    val zenteTixStore get() = limiter
    /**
     * Both of these are custom getters, so after clear() they return the new instances rather than
     * the ones seen first.
     */
    val episodeViewerStore get() = pageRepository

    /** The purchased title page's name for loadPagesBatched: which of these episodes were read. */
    fun getLiveCache(context: Context, list: List<Int>) = loadPagesBatched(context, list)

    /**
     * Runs UpdateDatabaseEntries on IO with the caller's context and returns no LiveData.
     */
    fun updateTicketStatus(ticketStatus: ComicRecord, context: Context) {
        MageApplication.mageApplication.applicationScope.launch(Dispatchers.IO,
                          block = UpdateDatabaseEntries(context, ticketStatus, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * The returned LiveData has no initial value; EpisodeSupportStatusLoader fills it from the
     * persistent database.
     */
    fun loadTitleDetail(
        magazineCode: Int,
        context: Context
    ): MutableLiveData<LoadingInfo<*>> {
        val initialize: MutableLiveData<LoadingInfo<*>> = MutableLiveData()
        val db = DatabaseProvider.getPersistentDatabase(context).database as PersistentDatabase
        MageApplication.mageApplication.applicationScope.launch(Dispatchers.IO,
                          block = EpisodeSupportStatusLoader(db, magazineCode, initialize, null) as suspend CoroutineScope.() -> Unit)
        return initialize
    }

    /** count が -1 のときはキャッシュ済みの件数を使う */
    fun loadPagedTitleList(
        offset: Int,
        count: Int,
        useCache: Boolean
    ): MutableLiveData<LoadingInfo<*>> {
        val cache = magazineCache
        val cachedList = cache.pendingRequests
        // Example: with 30 cached entries, offset 20 and count 10 give size 10, and 30 >= 30, so
        // the whole cached list is posted rather than a 10-item slice. Offset 25 misses the cache.
        // With count -1, the check passes only when offset is 0 or less.
        val size = if (count == -1) {
            cachedList.size
        } else {
            count
        }
        val live: MutableLiveData<LoadingInfo<*>> = MutableLiveData()
        if (cachedList.size >= size + offset) {
            live.postValue(LoadingInfo(ResultStatus.SUCCESS, cachedList, null))
        } else if (useCache) {
            // The cache loader receives the raw count, which may still be -1, while the network
            // path below receives the resolved size.
            DatabaseProvider.getParametersDatabase(null).load(PagedCacheLoader(count, offset, 1), live)
        } else {
            NetworkManager.request(
                MagazineCategoryFetcher(offset, size, null) as suspend () -> Any?,
                ListUpdater(cache, size, 1), live
            )
        }
        return live
    }

    /**
     * Saves sort for titleId through DatabaseRegistrationTask on IO. applySort below does the same
     * for an EpisodeSortOrder through SaveComicReservation.
     */
    fun saveSortOrder(
        titleId: Int,
        sort: SortOrder,
        context: Context
    ) {
        MageApplication.mageApplication.applicationScope.launch(Dispatchers.IO,
                          block = DatabaseRegistrationTask(context, titleId, sort, null) as suspend CoroutineScope.() -> Unit)
    }

    fun applySort(
        titleId: Int,
        sortType: EpisodeSortOrder,
        context: Context
    ) {
        MageApplication.mageApplication.applicationScope.launch(Dispatchers.IO,
                          block = SaveComicReservation(context, titleId, sortType, null) as suspend CoroutineScope.() -> Unit)
    }
}
