/*
 * Backs a reader screen that shows either a comic volume (when comicId is not null) or an episode,
 * and every branching method uses that same test. A subclass supplies the model LiveData, and
 * setupModels observes it, registers its loading status and derives page arrays and support status
 * from it. Navigation, bookmarking and tracking read the current values of these LiveData and of
 * status LiveData fed elsewhere; onCleared undoes the registrations made by setupModels and
 * requestViewerFinish. Many @JvmField members are second names for the same LiveData objects, so
 * writing through either name changes both. setupModels must run before any page, tracking or
 * cleanup method, since those read lateinit fields it assigns.
 */
package app.viewer3

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.comic.EpisodeSupportStatus as ComicEntry
import app.comic.ViewedEpisode
import app.data.history.ZenteTixData
import app.data.history.CouponStatus
import app.data.history.DialogType
import app.data.history.EpisodeAdvertisementInfo
import app.data.history.EpisodeReadParams
import app.data.history.FavoriteState
import app.data.history.IntPair
import app.data.history.NextVolumeInfo
import app.data.history.Orientation
import app.data.history.PlanTier
import app.data.history.NamedValue
import app.data.history.TitleContent
import app.data.history.TypedDescriptionEntity
import app.data.history.ViewedStatus
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import component.AppComponent
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResultStatus
import app.share.postTitleShare
import app.repository.ZenteTixFinishFetcher
import app.repository.EpisodeViewerFinishFetcher
import app.repository.ExecFreeSupportCall
import app.repository.ViewerRepository
import app.repository.ViewerResultMapper
import ui.extensions.AppUtils
import app.ui.viewer.ViewerFragmentAction
import app.util.EnumUtils
import app.viewer.BookmarkStatus
import app.viewer.EpisodeFilter
import app.viewer.FavoriteScoreStatus
import app.viewer.StatusLiveDataFactory
import app.viewer.ViewerLauncher
import app.viewer.BookmarkStateStore
import app.viewmodel.FunctionObserver
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicPage
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.ProfileIconInfo
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleShare
import kotlin.coroutines.suspendCoroutine

/**
 * Whether comicId is null decides every comic-or-episode branch below; the isFirstLoad argument
 * only seeds the LiveData of the same name.
 */
abstract class BaseViewerViewModel(
    application: Application,
    val episodeId: Int,
    val magazineId: Int?,
    val comicId: Int?,
    transitionSource: EpisodeFilter,
    val comicViewType: PlanTier,
    isFirstLoad: Boolean
) : AndroidViewModel(application) {

    /**
     * Property initializers run in declaration order, so this must stay above dataSource, which
     * reads repository.viewerRepository; its statusRegistry is where loading statuses are
     * registered and removed.
     */
    @JvmField
    val repository: AppComponent = AppUtils.getMageApplication().analyticsTracker

    @JvmField
    val dataSource: ViewerRepository = repository.viewerRepository

    /**
     * The MediatorLiveData fields get their sources added later in this class or elsewhere; the
     * MutableLiveData ones are set directly.
     */
    val magazineLiveData = MediatorLiveData<Any>()
    val titlesLiveData = MediatorLiveData<List<Title>>()
    /**
     * The magazine's episode list, read through episodeItems by goToPreviousEpisode and
     * goToNextEpisode to find the neighbours of episodeId.
     */
    val directionSource = MediatorLiveData<List<MagazineEpisodeData>>()
    val pageNumber = MutableLiveData<Int>()
    val progress = MutableLiveData<Int>()
    val subscriptionState = MutableLiveData<String>()
    val selectedEpisode = MutableLiveData<Episode>()
    val comicDetail = MediatorLiveData<ComicDetail>()
    /**
     * Read through episodeStatus by goToPreviousPage: first is the episode id to open, and second
     * is compared with currentIndex.
     */
    val bookmarkState = MediatorLiveData<IntPair>()
    val selectedComicStatus = MediatorLiveData<EpisodeReadParams>()
    /**
     * When it holds a value, goToPreviousPage opens the comic by its code instead of an episode.
     */
    val selectedComicSync = MediatorLiveData<NamedValue>()
    /**
     * When it holds a value, goToNextPage opens that comicId instead of an episode.
     */
    val episodeSync = MediatorLiveData<NextVolumeInfo>()
    val pageRequest = MutableLiveData<IntPair>()
    val dialogSource = MediatorLiveData<Any>()
    /**
     * Holds the episode's support status: set from the model in setupModels and set to APPLIED
     * after a successful requestPurchase.
     */
    val pageDataSource = MediatorLiveData<CouponStatus>()
    val episodeListData = MediatorLiveData<FavoriteState>()
    /**
     * The size of its advertisements list is the offset between adapter positions and page indices
     * in openEpisodePage and openComicPage.
     */
    val magazineListData = MediatorLiveData<EpisodeAdvertisementInfo>()
    val episodeFocus = MutableLiveData<Int?>()
    val shareSource = MutableLiveData<String>()
    val titleShare = MediatorLiveData<TitleShare>()
    /**
     * Filled with postValue by buildTrackingParams.
     */
    val trackingParams = MutableLiveData<Map<String, Any?>>()
    val selectedPage = MutableLiveData<Any>()

    /**
     * These exact instances are attached in setupModels and removed in onCleared; a fresh instance
     * would not be found by removeObserver.
     */
    val episodeObserver = TitleInfoObserver(this, 1)
    val comicObserver = TitleInfoObserver(this, 0)

    /**
     * While true, requestViewerFinish returns without doing anything.
     */
    @JvmField
    var isInitialized = false

    @JvmField
    var isEventHandled = false

    /**
     * Compared with the target's title id in goToPreviousPage and goToNextPage to set the isAdFree
     * flag, and sent as the title id in requestPurchase.
     */
    @JvmField
    var currentIndex = 0

    /**
     * Joined with commas into the "tag" tracking value; an empty list gives an empty string.
     */
    @JvmField
    var tags: List<Any?> = emptyList()

    /**
     * Points to the list tags held at construction; assigning a new list to tags later does not
     * change tagList.
     */
    @JvmField
    var tagList: List<Any?> = tags

    @JvmField
    val currentEpisode: MutableLiveData<Episode> = selectedEpisode

    @JvmField
    val currentComicDetail: MediatorLiveData<ComicDetail> = comicDetail

    /**
     * Assigned only on the episode branch of setupModels, so reading it in comic mode throws
     * UninitializedPropertyAccessException.
     */
    lateinit var modelLiveData: LiveData<LoadingInfo<TitleContent>>

    /**
     * Assigned only on the comic branch of setupModels.
     */
    lateinit var modelComicLiveData: LiveData<LoadingInfo<ZenteTixData>>

    /**
     * Episode branch only; openEpisodePage reads it, so that method works only when comicId is
     * null.
     */
    lateinit var pageArray: MediatorLiveData<Array<EpisodePage>>

    /**
     * Comic branch only; read by openComicPage.
     */
    lateinit var pageComicArray: MediatorLiveData<Array<ComicPage>>

    lateinit var comicPageMap: MediatorLiveData<ZenteTixData>

    /**
     * Like every alias down to selectedPageData, this is the same object as the field it is set
     * from, not a copy.
     */
    @JvmField
    val pageProgress: MutableLiveData<Int> = progress

    @JvmField
    val pageNumberDisplay: MutableLiveData<String> = subscriptionState

    @JvmField
    val pageRequestState: MutableLiveData<IntPair> = pageRequest

    @JvmField
    val episodeItems: MediatorLiveData<List<MagazineEpisodeData>> = directionSource

    @JvmField
    val pageIndex: MutableLiveData<Int> = pageNumber

    @JvmField
    val adInfo: MediatorLiveData<EpisodeAdvertisementInfo> = magazineListData

    @JvmField
    val episodeStatus: MediatorLiveData<IntPair> = bookmarkState

    @JvmField
    val comicStatus: MediatorLiveData<EpisodeReadParams> = selectedComicStatus

    @JvmField
    val comicSyncStatus: MediatorLiveData<NamedValue> = selectedComicSync

    @JvmField
    val episodeSyncStatus: MediatorLiveData<NextVolumeInfo> = episodeSync

    @JvmField
    val dialogState: MediatorLiveData<Any> = dialogSource

    @JvmField
    val pageData: MediatorLiveData<CouponStatus> = pageDataSource

    @JvmField
    val viewerState: MediatorLiveData<FavoriteState> = episodeListData

    @JvmField
    val shareData: MediatorLiveData<TitleShare> = titleShare

    @JvmField
    val focusData: MutableLiveData<Int?> = episodeFocus

    @JvmField
    val genreNameData: MutableLiveData<String> = shareSource

    @JvmField
    val trackingData: MutableLiveData<Map<String, Any?>> = trackingParams

    @JvmField
    val selectedPageData: MutableLiveData<Any> = selectedPage

    /**
     * Assigned on both branches of setupModels and read unconditionally by onCleared.
     */
    lateinit var viewerPageLoadingStatus: MediatorLiveData<*>

    /**
     * Holds the status of the latest requestViewerFinish call; each call overwrites the previous
     * one.
     */
    var pendingSourceData: MediatorLiveData<*>? = null

    /**
     * On both branches this is the first Title of titlesLiveData, or null when that list is empty
     * or unset.
     */
    lateinit var pageMapData: MediatorLiveData<*>

    @JvmField
    val isHeaderVisible = MutableLiveData(false)

    @JvmField
    val isFooterVisible = MutableLiveData(false)

    /** The auto point mode: with it on, a paid next episode is bought with points as it opens. */
    @JvmField
    val isFirstLoad = MutableLiveData(isFirstLoad)

    val appContext: Context get() = getApplication<MageApplication>().baseContext

    /** The names the viewer gives the application context and the title id (currentIndex). */
    val context: Context get() = appContext
    val viewCount: Int get() = currentIndex

    /** The viewer's names for buildDirectionParams and buildPageParams. */
    fun createLogParams(direction: Orientation) = buildDirectionParams(direction)
    fun createCloseLogParams() = buildPageParams()

    /** A magazine issue read as a whole; its episodes form the viewer's episode list. */
    val isMagazine: Boolean get() = magazineId != null && magazineId != 0

    /**
     * Called once by setupModels, only when comicId is not null.
     */
    abstract fun createComicLiveData(): MutableLiveData<LoadingInfo<ZenteTixData>>

    /**
     * Called once by setupModels, only when comicId is null.
     */
    abstract fun createEpisodeLiveData(): MutableLiveData<LoadingInfo<TitleContent>>

    /**
     * Keeps the non-null magazines whose magazineId equals this view model's magazineId, so for
     * ids [5, null entry, 7] and magazineId 5 the list holds just the first; a null magazines list
     * gives null data, and no match gives an empty list.
     */
    open fun filterMagazines(entity: TitleContent): MutableLiveData<LoadingInfo<ArrayList<Magazine>?>> {
        val data = MutableLiveData<LoadingInfo<ArrayList<Magazine>?>>()
        data.value =
            LoadingInfo(
                ResultStatus.SUCCESS,
                entity.magazines?.let { magazines ->
                    ArrayList<Magazine>().apply {
                        for (magazine in magazines) {
                            if (magazine != null && magazine.magazineId == magazineId) add(magazine)
                        }
                    }
                }, null
            )
        // The value is set before returning, so observers get it as soon as they attach.
        return data
    }

    // Loads the model for either the comic or the episode viewer and derives the page sources from it
    fun setupModels() {
        // The return at the end of this branch keeps the episode setup from also running.
        if (comicId != null) {
            modelComicLiveData = createComicLiveData()
            // observeForever ignores lifecycles, so onCleared must remove this observer.
            modelComicLiveData.observeForever(comicObserver)
            progress.value = 0
            // The same mediator object is removed from statusRegistry in onCleared, so it must be
            // kept in this field.
            viewerPageLoadingStatus = modelComicLiveData.toMediatorLiveData()
            repository.statusRegistry.observe(viewerPageLoadingStatus)
            // Each model value maps to its pageList; a null LoadingInfo or null data maps to null.
            pageComicArray = AppUtils.mergeLiveData(modelComicLiveData as LiveData<Any?>) { (it as LoadingInfo<*>?)?.data?.let { data -> (data as ZenteTixData).pageList } } as MediatorLiveData<Array<ComicPage>>
            comicPageMap = AppUtils.mergeLiveData(modelComicLiveData as LiveData<Any?>) { (it as LoadingInfo<*>?)?.data } as MediatorLiveData<ZenteTixData>
            // The comic branch derives pageMapData from titlesLiveData, while the episode branch
            // derives it from magazineLiveData: either gives the title being read.
            pageMapData = AppUtils.mergeLiveData(titlesLiveData as LiveData<Any?>) { (it as List<Title>?)?.firstOrNull() }
            return
        }
        modelLiveData = createEpisodeLiveData()
        modelLiveData.observeForever(episodeObserver)
        progress.value = 0
        viewerPageLoadingStatus = modelLiveData.toMediatorLiveData()
        repository.statusRegistry.observe(viewerPageLoadingStatus)
        // Null pages are dropped before the array is built; the source added next turns unknown
        // supportStatus codes into NOT_APPLICABLE and ignores values whose data is null.
        pageArray = AppUtils.mergeLiveData(modelLiveData as LiveData<Any?>) { (it as LoadingInfo<*>?)?.data?.let { data -> (data as TitleContent).pageList.filterNotNull().toTypedArray() } } as MediatorLiveData<Array<EpisodePage>>
        // Only the episode branch feeds pageDataSource from the model: the episode's support
        // status.
        pageDataSource.addSource(modelLiveData) { info ->
            info?.data?.let { pageDataSource.value = EnumUtils.findByCode(it.supportStatus, CouponStatus.values()) ?: CouponStatus.NOT_APPLICABLE }
        }
        pageMapData = AppUtils.mergeLiveData(titlesLiveData as LiveData<Any?>) { (it as List<Title>?)?.firstOrNull() }
    }

    abstract fun isFreeContent(): Boolean

    /**
     * Trial mode makes openComicPage return without saving or clearing a bookmark.
     */
    fun isTrialMode(): Boolean {
        return comicViewType == PlanTier.TRIAL
    }

    // === CLEANUP — Remove live data observers ===
    public final override fun onCleared() {
        // viewerPageLoadingStatus is lateinit, so this throws if setupModels never ran.
        val observerRegistry = repository.statusRegistry
        observerRegistry.removeObservers(viewerPageLoadingStatus)

        // Uses the same test as setupModels, so it removes the observer that was actually added.
        if (comicId != null) {
            modelComicLiveData.removeObserver(comicObserver)
        } else {
            modelLiveData.removeObserver(episodeObserver)
        }

        // This holds the status registered by requestViewerFinish. It stays null when no finish
        // request was made.
        pendingSourceData?.let {
            repository.statusRegistry.removeObservers(it)
        }
    }

    // === PAGE REFRESH ===
    open fun refreshPages() {
        // Does nothing until viewerState has a value; viewerState is the same object as
        // episodeListData, so the status added below replaces the value read here.
        val favorite = viewerState.value ?: return
        val statusData = StatusLiveDataFactory.createStatusData(favorite, 0, currentIndex, appContext)
        // Values that are not FavoriteScoreStatus are ignored, and each call adds one more source.
        episodeListData.addSource(statusData) { state -> (state as? FavoriteScoreStatus)?.let { episodeListData.value = it.status } }
    }

    // Requests the finish data of the comic or the episode once the reading has ended
    open fun requestViewerFinish(isComic: Boolean, skipRequest: Boolean, targetComicId: Int?, action: ViewerFragmentAction) {
        // The comic path also stops when skipRequest is true or targetComicId is null, and then no
        // status is registered.
        if (isInitialized) return
        if (isComic) {
            if (skipRequest) return
            if (targetComicId != null) {
                // The result passes through an identity mapper and is handled once by
                // ViewerResultHandler; its status is registered for onCleared to remove.
                val data = NetworkManager.request(
                    ZenteTixFinishFetcher(targetComicId, null) as suspend () -> Any?,
                    { it }
                )
                val status = data.toMediatorLiveData()
                repository.statusRegistry.observe(status)
                pendingSourceData = status
                data.observeOnce(ViewerResultHandler(this, action, 1))
            }
        } else {
            // The result is mapped with the page repository and handled only through dialogSource,
            // so the handler runs while dialogSource has an active observer.
            val episodeRepository = dataSource.pageRepository
            val data = NetworkManager.request(
                EpisodeViewerFinishFetcher(episodeId, null) as suspend () -> Any?,
                ViewerResultMapper(episodeRepository, 1)
            )
            dialogSource.addSource(data, FunctionObserver(8, ViewerResultHandler(this, action, 0)))
            val status = data.toMediatorLiveData()
            repository.statusRegistry.observe(status)
            pendingSourceData = status
        }
    }

    // === NAVIGATION ===
    fun goToPreviousPage(isMyPage: Boolean, isStore: Boolean) {
        // A next-volume link takes priority over the episode pair.
        val volumeInfo = comicSyncStatus.value
        if (volumeInfo != null) {
            ViewerLauncher.openComicById(volumeInfo.code)
            return
        }
        // Example: with second 12 and currentIndex 12, isAdFree is false; isStandalone is true
        // only when both flags are false.
        episodeStatus.value?.let { params ->
            val isAdFree = params.second != currentIndex
            val isFirst = isFirstLoad.value ?: false
            val isStandalone = !isMyPage && !isStore
            ViewerLauncher.openEpisodeWithOptions(
                params.first, null, null, false, null, null, null, false,
                isAdFree, isFirst, isStandalone, false
            )
        }
    }

    fun goToPreviousEpisode(lifecycleOwner: LifecycleOwner) {
        // Magazine mode moves within episodeItems; otherwise it falls back to goToPreviousPage
        // with both flags false.
        if (magazineId != null && magazineId != 0) {
            episodeItems.value?.let { items ->
                val currentIndex = items.indexOfFirst { episodeId == it.episodeId }
                // An index of 0 (first item) or -1 (not found) opens nothing; index 3 opens item
                // 2.
                currentIndex.takeIf { it > 0 }
                    ?.let { items.getOrNull(it - 1) }
                    ?.let { ViewerLauncher.openEpisodeWhenReady(it.episode, magazineId, lifecycleOwner, null) }
            }
        } else {
            goToPreviousPage(isMyPage = false, isStore = false)
        }
    }

    /**
     * Mirrors goToPreviousPage, reading episodeSyncStatus and comicStatus instead.
     */
    fun goToNextPage(isMyPage: Boolean, isStore: Boolean) {
        val volumeInfo = episodeSyncStatus.value
        if (volumeInfo != null) {
            ViewerLauncher.openComicById(volumeInfo.comicId)
            return
        }
        comicStatus.value?.let { params ->
            val isAdFree = params.titleId != currentIndex
            val isFirst = isFirstLoad.value ?: false
            val isStandalone = !isMyPage && !isStore
            ViewerLauncher.openEpisodeWithOptions(
                params.episodeId, null, null, false, null, null, null, false,
                isAdFree, isFirst, isStandalone, false
            )
        }
    }

    fun goToNextEpisode(lifecycleOwner: LifecycleOwner) {
        if (magazineId != null && magazineId != 0) {
            episodeItems.value?.let { items ->
                val index = items.indexOfFirst { episodeId == it.episodeId }
                    .takeIf { it >= 0 }
                index?.let {
                    items.getOrNull(it + 1)?.let { data ->
                        ViewerLauncher.openEpisodeWhenReady(data.episode, magazineId, lifecycleOwner, null)
                    }
                }
            }
        } else {
            goToNextPage(isMyPage = false, isStore = false)
        }
    }

    /**
     * Posts nothing until titleShare has a value.
     */
    open fun shareTitle() {
        titleShare.value?.let { share ->
            postTitleShare(appContext, share)
        }
    }

    open fun requestPurchase() {
        // Returns until a support status is known.
        val coupon = pageData.value ?: return
        val page = pageIndex.value ?: 0
        // The episode is supported (/support/free); the button then shows it supported.
        val status = NetworkManager.request(ExecFreeSupportCall(currentIndex, episodeId, null) as suspend () -> Any?, { it })
        // The source is removed once the call leaves LOADING, so a later call can add a new one; a
        // failure leaves the previous status unchanged.
        pageDataSource.addSource(status) { info ->
            if (info.status != ResultStatus.LOADING) pageDataSource.removeSource(status)
            if (info.status == ResultStatus.SUCCESS) pageDataSource.value = CouponStatus.APPLIED
        }
        // The view log is stored right away, without waiting for the network result.
        val entry = ComicEntry()
        entry.episodeId = episodeId
        entry.titleId = currentIndex
        entry.supportStatus = 2
        dataSource.storeViewLog(entry, appContext)
    }

    // === COMPANION / UTILITY ===
    companion object {
        // Pairs each episode with its title; an episode counts as unread when it is neither in the viewed list nor marked as viewed
        @JvmStatic
        fun buildEpisodeItems(
            viewModel: BaseViewerViewModel,
            list: List<Episode>,
            data: LiveData<List<Title>>,
            data1: MutableLiveData<LoadingInfo<List<ViewedEpisode>>>
        ): ArrayList<MagazineEpisodeData> {
            // An empty list comes back while the titles or the viewed-episode data are not loaded
            // yet.
            val magazineEpisodeList = ArrayList<MagazineEpisodeData>()
            val titles = data.value ?: return magazineEpisodeList
            val viewedEpisodes = data1.value?.data ?: return magazineEpisodeList

            for (episode in list) {
                // Episodes whose titleId matches no loaded title are left out.
                val title = titles.firstOrNull { title -> episode.titleId == title.titleId } ?: continue
                val viewedEpisode = viewedEpisodes.firstOrNull { viewed -> viewed.episodeId == episode.episodeId }
                // Example: an episode absent from the viewed list but whose isViewed code maps to
                // VIEWED gets the unread flag false.
                val isViewed = viewedEpisode != null ||
                    EnumUtils.findByCode(episode.isViewed, ViewedStatus.values()) == ViewedStatus.VIEWED
                magazineEpisodeList.add(
                    MagazineEpisodeData(
                        episode.episodeId, episode, title.titleId,
                        title.titleName, title.thumbnailImageUrl, !isViewed
                    ))
            }
            return magazineEpisodeList
        }

        // Fetches the tags for the given ids and resumes with the result
        @JvmStatic
        suspend fun fetchTags(viewModel: BaseViewerViewModel, integers: Array<Int>): String? = suspendCoroutine { continuation ->
            val ids = integers.toList()
            viewModel.dataSource.getGenres(ids, true).observeOnce(TagNamesResult(viewModel, continuation))
        }

        /**
         * Posts nothing when the model data or the current detail or episode is missing; postValue
         * lets callers run off the main thread, and the LinkedHashMap keeps keys in insertion
         * order.
         */
        @JvmStatic
        fun buildTrackingParams(viewModel: BaseViewerViewModel, s: String?) {
            val map: LinkedHashMap<String, Any?>
            if (viewModel.comicId != null) {
                val comicData = viewModel.modelComicLiveData.value?.data ?: return
                val detail = viewModel.currentComicDetail.value ?: return
                map = linkedMapOf<String, Any?>(
                    "title" to detail.titleId,
                    "volume" to detail.volume,
                    "volumeway" to detail.badge
                )
            } else {
                val content = viewModel.modelLiveData.value?.data ?: return
                val episode = viewModel.currentEpisode.value ?: return
                map = linkedMapOf<String, Any?>(
                    "title" to episode.titleId,
                    "episode" to viewModel.episodeId,
                    "way" to episode.badge
                )
                // Optional keys are added only when their source value is not null.
                episode.useStatus?.let { map["episodestatus"] = it.toInt() }
                content.magazineCategory?.let { map["magcategory"] = it.toInt() }
                content.publishCategory?.let { map["publish_category"] = it.toInt() }
            }
            if (s != null) map["genrename"] = s
            viewModel.trackingParams.postValue(map)
        }

        /**
         * iconStatus 2 with a positive count adds a progress entry whose text, chosen by type, is
         * formatted with the count; iconStatus 1 with count 0 adds an achievement entry named by
         * iconName; all others are skipped.
         */
        @JvmStatic
        fun buildProfileIconItems(viewModel: BaseViewerViewModel, type: Int, list: ArrayList<ProfileIconInfo>, action: ViewerFragmentAction) {
            val result = ArrayList<TypedDescriptionEntity>()
            for (info in list) {
                when (info.iconStatus) {
                    2 -> if (info.unlockConditionCount > 0) {
                        val template = if (type == 1) R.string.pending_achievement_review else R.string.confirm_achievement_unlock
                        result.add(TypedDescriptionEntity(
                            String.format(viewModel.getApplication<Application>().getString(template), info.unlockConditionCount),
                            DialogType.ICON_PROGRESS, info.iconImageUrl))
                    }
                    1 -> if (info.unlockConditionCount == 0) {
                        result.add(TypedDescriptionEntity(
                            info.iconName, DialogType.ICON_ACHIEVEMENT, info.iconImageUrl))
                    }
                }
            }
            // Invoked even when the list is empty.
            action.invoke(result)
        }
    }

    /**
     * index is an adapter position that counts the ads first: with 2 ads, index 5 matches the page
     * whose index is 3 and saves 3; a position matching no page clears the viewing state.
     */
    fun openEpisodePage(index: Int) {
        val episode = currentEpisode.value ?: return
        val adCount = adInfo.value?.advertisements?.size ?: 0
        val matchingPage = pageArray.value?.find { page -> page.index + adCount == index }
        if (matchingPage == null) {
            BookmarkStateStore.clearViewing()
        } else {
            val status = BookmarkStatus(
                true, episode.episodeId, magazineId, null, index - adCount,
                episode.badge, episode.rentalFinishTime
            )
            BookmarkStateStore.saveViewingState(status)
        }
    }

    fun openComicPage(index: Int) {
        // In trial mode nothing is saved or cleared.
        if (isTrialMode()) return
        val comic = currentComicDetail.value ?: return
        val adCount = adInfo.value?.advertisements?.size ?: 0
        val matchingPage = pageComicArray.value?.find { page -> page.index + adCount == index }
        if (matchingPage == null) {
            BookmarkStateStore.clearViewing()
        } else {
            val status = BookmarkStatus(
                true, null, null, comic.comicId, index - adCount, comic.badge, null
            )
            BookmarkStateStore.saveViewingState(status)
        }
    }

    // Assembles the tracking parameters of the current comic volume or episode
    fun buildPageParams(): LinkedHashMap<String, Any?>? {
        val map: LinkedHashMap<String, Any?>
        if (comicId != null) {
            val detail = currentComicDetail.value ?: return null
            map = linkedMapOf<String, Any?>(
                "title" to detail.titleId,
                "volume" to detail.volume,
                "volumeway" to detail.badge
            )
        } else {
            val episode = currentEpisode.value ?: return null
            map = linkedMapOf<String, Any?>(
                "title" to episode.titleId,
                "episode" to episodeId
            )
            episode.useStatus?.let { map["episodestatus"] = it.toInt() }
        }
        genreNameData.value?.let { map["genrename"] = it }
        if (!isFreeContent()) {
            // Added only for paid content; a null descriptor becomes an empty string.
            map["titledescriptor"] = getTitleDescriptor() ?: ""
        }
        map["tag"] = tags.joinToString(",")
        return map
    }

    /**
     * Returns null while model data is missing, "0" when the ids are null or empty, and otherwise
     * the ids joined with commas, so [3, 7] gives "3,7".
     */
    fun getTitleDescriptor(): String? {
        val data: Array<Int>?
        if (comicId != null) {
            val comicData = modelComicLiveData.value?.data ?: return null
            data = comicData.categoryIds?.filterNotNull()?.toTypedArray()
        } else {
            val content = modelLiveData.value?.data ?: return null
            data = content.titleDescriptors
        }

        return if (data.isNullOrEmpty()) "0" else data.joinToString(",")
    }

    // Assembles the tracking parameters for a swipe between pages
    fun buildDirectionParams(direction: Orientation): LinkedHashMap<String, Any?>? {
        val map: LinkedHashMap<String, Any?>
        if (comicId != null) {
            val comicData = modelComicLiveData.value?.data ?: return null
            val detail = currentComicDetail.value ?: return null
            map = linkedMapOf<String, Any?>(
                "title" to detail.titleId,
                "volume" to detail.volume
            )
        } else {
            val content = modelLiveData.value?.data ?: return null
            val episode = currentEpisode.value ?: return null
            map = linkedMapOf<String, Any?>(
                "title" to episode.titleId,
                "episode" to episodeId
            )
            content.magazineCategory?.let { map["magcategory"] = it.toInt() }
        }
        map["direction"] = direction.code
        if (!isFreeContent()) {
            map["titledescriptor"] = getTitleDescriptor() ?: ""
        }
        map["tag"] = tags.joinToString(",")
        return map
    }

}
