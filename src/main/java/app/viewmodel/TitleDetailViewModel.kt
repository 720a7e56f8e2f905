/*
 * Holds the state of one title's detail page as LiveData and Compose state. loadTitle fetches the
 * title and its events; the title lands in titleMediator, whose observer runs loadParts to start
 * the episode, volume, stored sort, genre, supplement and ticket requests. Each request goes
 * through takeResult, which keeps only the first finished result and sets it on success. Observers
 * on the episode and volume lists then derive the shown lists and hidden flags and mark progress
 * through updateFlags. Many vals are other names for the same LiveData object, and the companion's
 * store owners let every screen of one title id share one instance.
 */
package app.viewmodel

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.comic.ComicRecord
import app.comic.NoticeInfo
import app.comic.SortOrder
import app.comic.TitleComicSort
import app.database.DatabaseProvider
import app.titledetail.compose.PopupDisplayState
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import app.network.LoadingInfo
import app.network.ResultStatus
import app.repository.ComicDetailListFetch
import app.repository.SaveProfileIconAndNotify
import app.repository.TitleSupplementFetcher
import app.repository.TitleTicketFetcher
import app.viewer.ShopDataHolder
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicDetailListResponse
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.Genre
import com.calvotor.mage2.generated.model.GetTitleSupplementResponse
import com.calvotor.mage2.generated.model.GetTitleTicketListResponse
import com.calvotor.mage2.generated.model.TitleTicketInfo
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.map
import app.data.history.CouponStatus
import app.data.history.FavoriteState
import app.ui.title.SupportAnimationStatus
import app.db.persistent.toMediatorLiveData
import app.network.NetworkManager
import app.repository.MAPPER_20
import app.repository.TitleEventListFetcher
import app.ui.title.TitleLoadState
import converter.DateConverter as DateUtil
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitlePointback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ui.extensions.AppUtils
import java.text.DateFormat
import java.util.Date

class TitleDetailViewModel(var titleId: Int, application: Application)
    : AndroidViewModel(application) {

    /**
     * Owners are only added here and never removed, so storeOwners holds one owner per title id
     * requested so far.
     */
    companion object {
        val sorter get() = storeOwners

        /** How many episodes or volumes the title page lists above its "all" button. */
        const val DISPLAY_COUNT = 5

        /** Store owners keyed by title id (ownerId), oldest first. */
        @JvmStatic
        val storeOwners = ArrayDeque<KeyedViewModelStoreOwner>()

        /** The same owner is returned for one title id, so screens of that title share the view model. */
        @JvmStatic
        fun getStoreOwner(titleId: Int): ViewModelStoreOwner = synchronized(this) {
            // A linear scan under the companion's lock, so two threads asking for the same id get
            // one owner; for example, getStoreOwner(7) called twice returns the same object, and
            // the first call for an unseen id appends a new owner.
            storeOwners.firstOrNull { it.ownerId == titleId }
                ?: KeyedViewModelStoreOwner(titleId).also { storeOwners.addLast(it) }
        }
    }

    /**
     * Both repositories come from the application's component; several of the names below refer to
     * the same object, not a copy.
     */
    val component = AppUtils.getMageApplication().analyticsTracker
    val repositoryHolder = component.viewerRepository
    val pointbackRepository = repositoryHolder
    val pageRepository = component.statusObserverRegistry
    val loadingTracker = pageRepository
    /**
     * titleSource is the LiveData that loadTitle fills; titleMediator is the same object, and its
     * observers drive the loading of every other part.
     */
    val titleSource = MediatorLiveData<Title?>()
    val episodesMediator = MediatorLiveData<List<Episode>?>()
    val pageMediator = MediatorLiveData<TitleDetailPrimaryData?>()
    val seriesMediator = MediatorLiveData<SeriesDetailResponse?>()
    val ticketMediator = MediatorLiveData<List<TicketRequestBody>?>()
    val noticeMediator = MediatorLiveData<List<EventInfo>?>()
    val selectionLiveData = MutableLiveData<Int?>()
    val pageNumberLiveData = MutableLiveData<Int?>()
    val pointLiveData = MutableLiveData<Int?>()
    val countLiveData = MutableLiveData(0)
    val listMediator = MediatorLiveData<List<Any?>?>()
    val detailMediator = MediatorLiveData<List<Any?>?>()
    val priceMediator = MediatorLiveData<List<EpisodeDetailPriceData>?>()
    val bonusMediator = MediatorLiveData<List<Episode>?>()
    val bookMediator = MediatorLiveData<List<TitleBookData>?>()
    val chapterMediator = MediatorLiveData<TicketUseChapter?>()
    val ticketLiveData = MutableLiveData<Int?>()
    val pointsLiveData = MutableLiveData<Int?>()
    val sortLiveData = MutableLiveData<String?>()
    val genreLiveData = MutableLiveData<String?>()
    val episodeCountLiveData = MutableLiveData<String?>()
    val loadingFlag = MediatorLiveData<LoadingInfo<*>?>()
    val episodeDetailMediator = MediatorLiveData<Episode?>()
    val episodeDetail = episodeDetailMediator
    val detailLiveData = MutableLiveData<Episode?>()
    val detail = detailLiveData
    val detailStatusMediator = MediatorLiveData<Any?>()
    val rentalFlag = MutableLiveData<Any?>()
    var badgeFlag: Boolean = false
    var isComicTab = false
    var pendingReload = false
    val loadingState = mutableStateOf(false)
    /**
     * These alias vals are the same LiveData as the mediators they name, so a value set through
     * either name is seen through both.
     */
    val pageSource = pageMediator
    val ticketAlias = ticketMediator
    val pageNumberAlias = pageNumberLiveData
    val episodeCountAlias = episodeCountLiveData
    val countAlias = countLiveData
    val pointAlias = pointLiveData
    val pageIndexState = mutableIntStateOf(0)
    val refreshState = mutableStateOf(false)
    val episodesAlias = episodesMediator
    val seriesAlias = seriesMediator
    val selectionAlias = selectionLiveData
    val flagMediator = MutableLiveData<TitleDetailAcquisitionStatus?>()
    val flagsLiveData = flagMediator
    val noticeAlias = noticeMediator
    val bookAlias = bookMediator
    val titleMediator = titleSource
    val primaryData = MediatorLiveData<TitleDetailPrimaryData>()
    val titleData = primaryData
    /**
     * Each mapped LiveData recomputes from the title whenever the title changes and yields null
     * while no title is loaded.
     */
    val titleLabelMediator = titleMediator.map { it?.nextUpdatedText }
    val titleSubMediator = titleMediator.map { it?.noticeText }
    val titleDateMediator = titleMediator.map { it?.comicText }

    init {
        titleMediator.map { it?.latestComicPublishedDate }
    }

    val hasBannerState = mutableStateOf(false)
    val listAlias = listMediator
    val detailsAlias = detailMediator
    val sectionState = mutableStateOf(TitleLoadState.NONE)
    val favoriteStatusPref = MutableStateFlow(FavoriteState.NONE)
    val favoriteStatusAlias = favoriteStatusPref
    val pageCountPref = MutableStateFlow(0)
    val pageCountAlias = pageCountPref
    /**
     * True once the price list holds at least one entry; saleLabelMediator below is its negation.
     */
    val saleMediator = priceMediator.map { !it.isNullOrEmpty() }

    init {
        titleMediator.map { it?.freeComicNoticeUpdated }
    }

    var noticeItems = ArrayList<NoticeListData>()
    /** Set once the rental-window notice was checked (comic.reservation.dialog.ReservationLambda 5). */
    var noticeChecked = false
    val ticketLiveDataAlias = ticketLiveData
    val pointsAlias = pointsLiveData
    val sortAlias = sortLiveData
    val genreAlias = genreLiveData
    val selectedEpisodeIndexState = mutableIntStateOf(-1)
    val selectedComicIndexState = mutableIntStateOf(-1)
    val episodeCountState = mutableIntStateOf(0)
    val comicCountState = mutableIntStateOf(0)
    val hasTicketState = mutableStateOf(false)
    val hasBadgeState = mutableStateOf(false)
    val isSeriesState = mutableStateOf(false)
    /**
     * The mapped value is ignored; hasOnlyFreeEpisodes reads episodesMediator's current value,
     * which by then is the new list.
     */
    val episodeLabelMediator = episodesAlias.map { hasOnlyFreeEpisodes() }
    /**
     * Rebuilds the notice rows on each change of the page data; a null value yields the rows last
     * built, not an empty list.
     */
    val pageLabelMediator = pageSource.map { processBadges(it) }

    init {
        episodesAlias.map { it?.size ?: 0 }
    }

    val listLabelMediator = episodesAlias.map { episodes -> episodes?.size ?: 0 }

    init {
        // Setting a mediator to its own value makes it emit again, so observers redraw with the
        // new title even though the list itself is unchanged.
        episodesAlias.addSource(titleMediator) { episodesMediator.value = episodesMediator.value }
        pageSource.addSource(titleMediator) { pageMediator.value = pageMediator.value }
        chapterMediator.addSource(titleMediator) { chapterMediator.value = chapterMediator.value }
    }

    val chapterInfoMediator = chapterMediator.map { it != null }

    init {
        bookAlias.addSource(titleMediator) { bookMediator.value = bookMediator.value }
        // The details list also re-emits when ShopDataHolder reports changed shop data, besides on
        // each new title.
        detailsAlias.addSource(ShopDataHolder.dataChanged) { detailMediator.value = detailMediator.value }
        detailsAlias.addSource(titleMediator) { detailMediator.value = detailMediator.value }
        listAlias.addSource(titleMediator) { listMediator.value = listMediator.value }
        // observeForever has no lifecycle owner, so the banner flag follows the title for as long
        // as this observer stays registered.
        titleMediator.observeForever { hasBannerState.value = it != null }
        priceMediator.addSource(titleMediator) { priceMediator.value = priceMediator.value }
    }

    val saleLabelMediator = saleMediator.map { !it }

    init {
        saleMediator.map { it }
        saleMediator.map { it }
        saleMediator.map { it }
    }

    val bonusLabelMediator = bonusMediator.map { it?.size ?: 0 }

    /**
     * Returns the lowest threshold; for thresholds 300 and 100 it returns 100, and for an empty
     * list it returns Int.MAX_VALUE.
     */
    fun getMinCondPayPoint(pointbacks: List<TitlePointback>): Int {
        var min = Int.MAX_VALUE
        for (pointback in pointbacks) {
            min = Math.min(min, pointback.condPayPoint)
        }
        return min
    }

    /**
     * True unless a rental-enabled episode carries badge 1.
     */
    fun hasOnlyFreeEpisodes(): Boolean =
            episodesMediator.value
                    ?.filter { it.ticketRentalEnabled != 0 }
                    ?.filter { it.badge == 1 }
                    .isNullOrEmpty()

    /**
     * The application's base context, so resource lookups here do not hold on to any screen.
     */
    fun getContext(): Context =
            getApplication<Application>().baseContext

    /**
     * Builds the notice rows for the title; without details the last built rows are returned.
     */
    fun processBadges(details: TitleDetailPrimaryData?): List<NoticeListData> {
        // Null details keep the previous rows, so callers receive a stable list between loads.
        if (details == null) return noticeItems
        // Rows are added in a fixed order: next update, ticket period end, notice text, then
        // volume text; absent fields add no row.
        val items = ArrayList<NoticeListData>()
        val title = details.title
        val nextUpdate = title.nextUpdatedText
        if (nextUpdate != null) {
            items.add(NoticeListData(
                R.string.title_detail_ticket_period_guide,
                R.drawable.icon_chips,
                nextUpdate,
                R.color.t_text_color_4,
                false
            ))
        }
        val ticketInfo = details.titleTicketInfo
        if (ticketInfo != null) {
            val finishTime = ticketInfo.finishTime
            if (finishTime != null) {
                // The period text is the resource string with the finish time appended as it
                // comes, with no date formatting.
                val msg = getContext().resources.getString(
                    R.string.title_detail_ticket_period_date
                ) + finishTime
                items.add(NoticeListData(
                    R.string.title_detail_ticket_period_finish,
                    R.drawable.icon_daily_points,
                    msg,
                    R.color.t_title_color_4,
                    true
                ))
            }
        }
        // The notice row is skipped for blank text as well as null, unlike the volume text row
        // below, which is added for any non-null text.
        if (!title.noticeText.isNullOrBlank()) {
            items.add(NoticeListData(
                R.string.title_detail_updated_time,
                R.drawable.ic_icon_memo,
                title.noticeText!!,
                R.color.t_text_color_4,
                false
            ))
        }
        val titleComicText = title.comicText
        if (titleComicText != null) {
            items.add(NoticeListData(
                R.string.title_detail_updated_time,
                R.drawable.ic_icon_memo,
                titleComicText,
                R.color.t_text_color_4,
                false
            ))
        }
        // The built rows are cached so a later call with null details can return them.
        noticeItems = items
        return items
    }

    fun setPage(page: Int) {
        // loadEpisodes reads this page index to decide whether to pass dates to the sync.
        pageIndexState.intValue = page
    }

    /**
     * A null argument keeps that flag's previous value, and false if none exists; for example,
     * with a previous (false, true), updateFlags(episodesUpdated = true) yields (true, true).
     */
    fun updateFlags(episodesUpdated: Boolean? = null, seriesUpdated: Boolean? = null) {
        flagMediator.value = TitleDetailAcquisitionStatus(
            episodesUpdated
                ?: (flagMediator.value?.isUpdatedEpisodeList ?: false),
            seriesUpdated
                ?: (flagMediator.value?.isUpdatedComicList ?: false)
        )
    }

    fun loadTitle() {
        // The title result flows into titleSource and from there into the observer that runs
        // loadParts.
        val requested = repositoryHolder.titleRepository.fetchOne(titleId, false, null, null)
        // One-shot: only the first result past LOADING is taken.
        takeResult(titleSource, requested) { it as Title? }
        val requestBody = NetworkManager.request(
                TitleEventListFetcher(titleId, null) as suspend () -> Any?,
                MAPPER_20 as (Any?) -> Any?
        )
        // The events fill noticeMediator, which eventList also names.
        takeResult(noticeMediator, requestBody) { (it as Array<EventInfo>?)?.toList() }
    }

    /**
     * On page 1 the current time and the title's publish and free-notice dates are passed
     * along to the background sync.
     */
    fun loadEpisodes(date: Date?, after: (() -> Unit)?) {
        // On any page other than 1 all three dates are null, so the sync gets only the passed
        // date.
        val now: Date?
        val latestPublishedDate: Date?
        val freeNoticeUpdatedDate: Date?
        if (pageIndexState.intValue == 1) {
            now = Date()
            latestPublishedDate = DateUtil.parseDate(titleMediator.value?.latestComicPublishedDate)
            freeNoticeUpdatedDate = DateUtil.parseDate(titleMediator.value?.freeComicNoticeUpdated)
        } else {
            now = null
            latestPublishedDate = null
            freeNoticeUpdatedDate = null
        }
        val id = titleId
        val context = getContext()
        // A Handler bound to the main looper; anything posted through it runs on the main thread.
        val handler = Handler(Looper.getMainLooper())
        val application = AppUtils.getMageApplication()
        // Launched on the application's scope with Dispatchers.IO, not on viewModelScope, so
        // clearing this view model does not cancel the sync; a null callback becomes an empty
        // lambda.
        application.appScope.launch(Dispatchers.IO, block = SaveProfileIconAndNotify(
                context, handler, id, date, now, latestPublishedDate, freeNoticeUpdatedDate,
                after ?: {}, null
        ) as suspend CoroutineScope.() -> Unit)
    }

    /** Reloads the title from the start (both acquisition flags cleared first). */
    fun reload() {
        // Clearing both flags first means a true flag can only come from data that arrives after
        // this reload.
        updateFlags(false, false)
        loadTitle()
    }

    /** Puts [request]'s first result past LOADING into [target]; a failure leaves it unset. */
    private fun <T> takeResult(target: MediatorLiveData<T>, request: LiveData<*>, map: (Any?) -> T) {
        // The request is also handed to the shared status registry so it can follow the request's
        // loading state.
        loadingTracker.observe(request.toMediatorLiveData())
        // Each call needs a fresh request LiveData, because MediatorLiveData rejects adding the
        // same source again with a different observer.
        target.addSource(request) {
            val info = it as LoadingInfo<*>
            if (info.status != ResultStatus.LOADING) {
                // Removing the source before setting the value means later emissions of the
                // request are ignored; a failure sets nothing and keeps the previous value.
                target.removeSource(request)
                if (info.status == ResultStatus.SUCCESS) target.value = map(info.data)
            }
        }
    }

    // The parts of the page that hang on the title: each is loaded when a title arrives, and
    // TitleDetailPrimaryCombiner joins them into primaryData.
    val displayEpisodeList = MediatorLiveData<List<Episode>>()
    /**
     * The same LiveData as noticeMediator, filled with the title's events by loadTitle.
     */
    val eventList = noticeMediator
    val viewedEpisodeList = MediatorLiveData<List<Episode>>()
    val titleTicketInfo = MediatorLiveData<TitleTicketInfo?>()
    val genreList = MediatorLiveData<List<Genre>>()
    val isHiddenShowAllEpisode = MediatorLiveData<Boolean>()
    val isHiddenEpisodeEvdaNor = MediatorLiveData<Boolean>()
    val comicDetailList = MediatorLiveData<List<ComicDetail>>()
    val displayComicList = MediatorLiveData<List<ComicDetail>>()
    val viewedComicList = MediatorLiveData<List<ComicDetail>>()
    val isHiddenShowAllComic = MediatorLiveData<Boolean>()
    val isHiddenComicEvdaNor = MediatorLiveData<Boolean>()
    val isNoTicketEpisodes = MediatorLiveData<Boolean>()
    val loadCompleted = mutableStateOf(false)
    val isLoaded = loadCompleted
    val supplementData = MediatorLiveData<TitleDetailSupplementData>()
    val favoriteStatus = favoriteStatusPref
    val favoriteScore = MutableStateFlow(0)
    val viewerCount = favoriteScore
    val likeCount = MutableLiveData<Int>()
    val couponStatus = MutableLiveData<CouponStatus?>()
    val upvoteStatus = couponStatus
    val supportAnimationStatus = mutableStateOf(SupportAnimationStatus.NONE)
    val noticeEpisodeIndexState = mutableIntStateOf(-1)
    val noticeComicIndexState = mutableIntStateOf(-1)
    val noticeEpisodeCountState = mutableIntStateOf(0)
    val noticeComicCountState = mutableIntStateOf(0)
    /**
     * Zero while no ticket info has been loaded or when the title's tickets are disabled.
     */
    val ticketCount = titleTicketInfo.map { it?.ownTicketNum ?: 0 }
    val publishDates = titleMediator.map { DateUtil.parseDate(it?.latestComicPublishedDate) }
    val mediaBannerHidden = mutableStateOf(false)
    val isScrollToTopRequested = mutableStateOf(false)
    /** A link to the page already shown asks the page to scroll back to its top. */
    val isReloadRequested = isScrollToTopRequested
    val isTrialAvailable = MutableLiveData(false)
    /**
     * Each label object is created and invoked on every change of its list.
     */
    val nextContentLabel = episodesMediator.map { NextEpisodeLabel(this)(it) }
    val nextContentLabelWithState = comicDetailList.map { NextComicLabel(this)(it) }
    /**
     * Reads the data of the latest loading state as notice info, and yields null when there is
     * none.
     */
    val noticeInfo = loadingFlag.map { it?.data as NoticeInfo? }
    val isRefreshing = refreshState
    // The same values under the names the page's callbacks read.
    val episodeFilterData = titleMediator.map { it?.authorList }
    val premiumData = primaryData
    val messageData = primaryData
    val updateData = flagsLiveData
    val comicData = comicDetailList
    // The volume list's: the volumes, their order (the title's stored one, ascending until it is
    // read) and the title's name. The volumes' download and favourite states are shown by nothing
    // the tree fills them from, so these stay empty.
    val comicList = comicDetailList
    /**
     * Starts ascending; loadParts replaces it with the title's stored order once that is read.
     */
    val sortOrder = MediatorLiveData<SortOrder>().apply { value = SortOrder.ASC }
    val sortType = sortOrder
    val isEvdaNorHidden = isHiddenComicEvdaNor
    val titleNameLiveData = titleMediator.map { it?.titleName ?: "" }
    val comicStatusList = MutableLiveData<List<*>?>()
    val comicFavoriteMap = MutableLiveData<Map<*, *>?>()
    // The volume page's: the carousel's volumes, the one in its centre (selectedIndex, and
    // selectedComic once the carousel reports it) and the page's text state.
    val details = comicDetailList
    val selectedIndex = MutableLiveData<Int?>()
    val carouselState = selectedIndex
    val selectedComic = MutableLiveData<ComicDetail?>()
    val currentComic = selectedComic
    val comicDetail = selectedComic
    /**
     * Parses the centred volume's start time and formats it with the default locale's date style;
     * no volume or no start time gives null.
     */
    val headerText = selectedComic.map { comic -> comic?.startTime?.let { DateUtil.parseDate(it) }?.let { DateFormat.getDateInstance().format(it) } }
    val isExpanded = MutableLiveData(false)
    val isDescriptionExpandable = MutableLiveData(false)
    /**
     * Read once when the view model is built, so a later change of the text size setting is not
     * reflected here.
     */
    val isVertical = mutableStateOf(AppUtils.getMageApplication().localeSettings.isLargeText())
    val pointPresentData = episodesMediator
    val cappedData = titleTicketInfo
    val upvoteResult = MediatorLiveData<Any?>()
    val supportPopupState = mutableStateOf(PopupDisplayState.HIDDEN)
    /** The title's ticket record (its last shown ticket count), read when a title with tickets arrives. */
    val comicRecordData = MutableLiveData<ComicRecord?>()
    /** The ticket-recovery dialog's state: its first value that is not null shows the dialog. */
    val itemRecoverState = MutableLiveData<Any?>()
    /** The page has a volumes tab beside the episodes. */
    val isPagedLayout: Boolean
        get() = (titleMediator.value?.totalComicCount ?: 0) > 0

    /** Stores the title's ticket record. */
    fun saveRecord(record: ComicRecord, context: Context) {
        // The insert runs on an IO coroutine of the application scope, so the caller returns
        // before the record is stored.
        AppUtils.getMageApplication().appScope.launch(Dispatchers.IO) {
            persistentDatabase(context).getPersistentSyncDao().insert(record)
        }
    }

    /**
     * The provider's database is cast to the persistent type to reach its sync DAO.
     */
    private fun persistentDatabase(context: Context) =
        DatabaseProvider.getPersistentDatabase(context).database as PersistentDatabase
    var isTabViewLogged = false

    /**
     * Same as reload: clears the acquisition flags, then fetches the title again.
     */
    fun refresh() {
        reload()
    }

    init {
        // Every non-null title starts a full reload of its parts, so a reload of the title
        // refreshes all lists too.
        titleMediator.observeForever { title ->
            if (title != null) loadParts(title)
        }
    }

    private fun loadParts(title: Title) {
        // Maps the title's status code to the enum; an unknown code falls back to NONE.
        favoriteStatus.value = FavoriteState.values().firstOrNull { it.code == title.favoriteStatus } ?: FavoriteState.NONE
        // The title's counts leave out this user's own favourite and support (status 2 adds one).
        favoriteScore.value = title.favoriteScore + (if (title.favoriteStatus == 2) 1 else 0)
        // For example, supportScore 4 with supportStatus 2 shows 5, while any other status shows
        // 4.
        likeCount.value = title.supportScore + (if (title.supportStatus == 2) 1 else 0)
        // Stays null when no coupon status matches the title's support status code.
        couponStatus.value = CouponStatus.values().firstOrNull { it.code == title.supportStatus }
        // Episodes are fetched by the title's id list; a null result becomes an empty list.
        val episodes = repositoryHolder.pageRepository.fetchByIds(title.episodeIdList.toIntArray(), false, null)
        takeResult(episodesMediator, episodes) { (it as List<Episode>?).orEmpty() }
        // The request's mapper already turns the response into a volume list, so takeResult only
        // casts it.
        val comics = NetworkManager.request(ComicDetailListFetch(title.titleId, null, null) as suspend () -> Any?,
            { (it as ComicDetailListResponse).comicList?.toList().orEmpty() })
        takeResult(comicDetailList, comics) { it as List<ComicDetail> }
        // A stored sort with an unknown code, or no stored sort at all, falls back to ascending.
        val storedSort = repositoryHolder.loadEpisodeSummary(title.titleId)
        takeResult(sortOrder, storedSort) { stored ->
            SortOrder.values().firstOrNull { it.code == (stored as TitleComicSort?)?.titleComicSortType } ?: SortOrder.ASC
        }
        // Genres are fetched for the title's genre ids; missing ids give an empty request list.
        val genres = repositoryHolder.getGenres(title.genreIdList?.toList().orEmpty(), true)
        takeResult(genreList, genres) { (it as List<Genre>?).orEmpty() }
        val supplement = NetworkManager.request(TitleSupplementFetcher(title.titleId, null) as suspend () -> Any?, { it })
        takeResult(supplementData, supplement) { supplementOf(it as GetTitleSupplementResponse) }
        // The ticket record and ticket info are fetched only for titles with tickets enabled;
        // otherwise titleTicketInfo keeps its previous value.
        if (title.titleTicketEnabled != 0) {
            val context = getContext()
            AppUtils.getMageApplication().appScope.launch(Dispatchers.IO) {
                // With no stored record, a new one for this title with notification status 0 is
                // posted; postValue is used because this runs off the main thread.
                val record = persistentDatabase(context).getPersistentSyncDao().findByTitle(title.titleId).firstOrNull() as ComicRecord?
                comicRecordData.postValue(record ?: ComicRecord().apply { titleId = title.titleId; localNotificateStatus = 0 })
            }
            // Only the first ticket list entry is used, and an empty list gives null ticket info.
            val tickets = NetworkManager.request(TitleTicketFetcher(title.titleId, null) as suspend () -> Any?,
                { (it as GetTitleTicketListResponse).titleTicketList.firstOrNull()?.ticketInfo?.titleTicketInfo })
            takeResult(titleTicketInfo, tickets) { it as TitleTicketInfo? }
        }
    }

    init {
        // The shown lists and the buttons under them follow the loaded episodes and volumes.
        episodesMediator.observeForever { episodes ->
            if (episodes != null) {
                // For example, eight episodes show the first five, and three show all three.
                displayEpisodeList.value = episodes.take(DISPLAY_COUNT)
                viewedEpisodeList.value = episodes.filter { it.isViewed != 0 }
                isHiddenShowAllEpisode.value = episodes.isEmpty()
                // Hidden when no episode has viewEvdaNor set.
                isHiddenEpisodeEvdaNor.value = episodes.none { it.viewEvdaNor != 0 }
                isNoTicketEpisodes.value = episodes.none { it.ticketRentalEnabled != 0 }
                // Marks the episode list as updated while keeping the volume flag.
                updateFlags(episodesUpdated = true)
            }
        }
        // This list is typed non-null, so there is no null check here, unlike the episode
        // observer.
        comicDetailList.observeForever { comics ->
            displayComicList.value = comics.take(DISPLAY_COUNT)
            viewedComicList.value = comics.filter { it.isViewed != 0 }
            isHiddenShowAllComic.value = comics.isEmpty()
            // Hidden when no volume carries badge 1.
            isHiddenComicEvdaNor.value = comics.none { it.badge == 1 }
            updateFlags(seriesUpdated = true)
        }
    }

    /**
     * Splits the supplement's one title list into author titles and recommended titles by their id
     * lists; for example, author ids [3] and recommend ids [5, 8] pick titles 3, then 5 and 8,
     * from the same list.
     */
    private fun supplementOf(response: GetTitleSupplementResponse) = TitleDetailSupplementData().apply {
        authorTitleList = response.titleList.filter { it.titleId in response.authorTitleIdList }
        recommendTitleList = response.titleList.filter { it.titleId in response.recommendTitleIdList }
        eventList = response.eventList.toList()
        pointBackText = response.pointBackText
        mediaBanner = response.mediaBanner
    }
}
