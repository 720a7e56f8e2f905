/*
 * Base fragment for the screens that page through either an episode or a comic or magazine volume;
 * subclasses supply the page controller, the reading direction and the page callbacks. onAttach
 * picks a view model by free mode and keeps it in a shared store under buildCacheKey().
 * onViewCreated subscribes the numbered ViewerFragmentAction handlers to that model's LiveData and
 * builds two MREC ad views; onDestroyView and onDetach release them. Page changes arrive through
 * onPageChanged, which finishes the read on the last internal page and records settings, analytics
 * and last-page data at the position just past all pages and ads. A positive comicId selects comic
 * or magazine mode, and a positive secondaryId selects series navigation.
 */
package app.ui.viewer

import app.comment.EpisodeCommentFragment
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.calvotor.mage2.R
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.ComicPage
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import com.calvotor.mage2.ui.viewer.common.views.PageController
import com.calvotor.mage2.ui.viewer.common.views.ViewerDirectionIndicatorView
import analytics.AnalyticsEvent
import app.data.history.CouponStatus
import app.data.history.EpisodeAdvertisementInfo
import app.data.history.EpisodeReadParams
import app.data.history.IntPair
import app.data.history.MasterSyncMode
import app.data.history.NamedValue
import app.data.history.NextVolumeInfo
import app.data.history.Page
import app.data.history.PlanTier
import app.data.history.TitleFavoriteInfo
import app.data.history.FavoriteState
import app.data.history.Orientation
import app.database.DatabaseProvider
import app.lifecycle.observeEvent
import app.network.NetworkManager
import app.player.PlayerListener
import app.prefs.AppPreferences
import app.repository.AdvertisementViewTask
import app.repository.ComicLastPageFetcher
import app.repository.InsertViewerSettingsWithType
import app.repository.ReadingRecordSaver
import app.repository.ResponseMapper
import app.repository.SaveViewingRecord
import app.repository.ViewerLastPageFetcher
import app.db.persistent.observeOnce
import app.tracking.EventDispatcher
import app.viewer.EpisodeFilter
import app.viewer.ViewerLauncher
import app.viewer.BookmarkStateStore
import app.viewer3.BaseViewerViewModel
import app.viewer3.BasicViewModel
import app.viewer3.BasicViewModelFactory
import app.viewer3.ForcedViewModel
import app.viewer3.ForcedViewModelFactory
import app.viewer3.MagazineEpisodeData
import app.viewmodel.ToastViewModel
import app.webview.BaseToolbarFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.calvotor.mage2.generated.model.GetViewerLastpageResponse
import kotlinx.coroutines.launch

abstract class BaseViewerFragment : BaseToolbarFragment(), ViewModelStoreOwner {

    /**
     * Neighbour and status data kept by the subclasses and handlers; setupPageController reads the
     * four neighbour fields to decide which next and previous buttons are visible.
     */
    var nextEpisode: EpisodeReadParams? = null
    var prevEpisode: IntPair? = null
    var nextComic: NextVolumeInfo? = null
    var prevComic: NamedValue? = null
    var supportStatus: CouponStatus? = null
    var favoriteState: TitleFavoriteInfo? = null
    var pageAdInfo: FavoriteState? = null
    var episodeList: List<MagazineEpisodeData>? = null
    var titleData: Title? = null
    var titleId = 0
    /**
     * Set by setupPlayerListener and cleared by unbindPlayer, so it is non-null only while a
     * player adapter is bound.
     */
    var adapterCallback: ViewerAction? = null
    /**
     * Assigned in onAttach, so every member that reads viewModel must run after attachment.
     */
    lateinit var viewModel: BaseViewerViewModel
    var episodePages: Array<EpisodePage>? = null
    var comicPages: Array<ComicPage>? = null
    /**
     * Both ad views are created in onViewCreated and destroyed in onDestroyView; touching them
     * before the view exists throws, because they are lateinit.
     */
    lateinit var maxAdView1: MaxAdView
    lateinit var maxAdView2: MaxAdView
    var episodeInfo: EpisodeAdvertisementInfo? = null

    /**
     * Computed once on first access and cast to their types at each use, such as Int for episodeId
     * and EpisodeFilter for sourceType.
     */
    private val episodeIdLazy = lazy(ViewerAction(this, 2))
    private val secondaryIdLazy = lazy(ViewerAction(this, 5))
    private val comicIdLazy = lazy(ViewerAction(this, 0))
    var currentPage = 1
    private val viewTypeLazy = lazy(ViewerAction(this, 3))
    private val sourceTypeLazy = lazy(ViewerAction(this, 12))
    private val autoPointLazy = lazy(ViewerAction(this, 4))
    val comicViewTypeLazy = lazy(ViewerAction(this, 1))
    private val showsFullScreen = true
    private val viewerToolbarType = 3
    val activityViewModel: ToastViewModel by activityViewModels()
    var titleName = ""
    /**
     * When true, onDetach drops this viewer's store from ViewerLauncher and clears its view
     * models; set it to false to keep them for a viewer that takes over the same key.
     */
    var clearViewModelOnDetach = true

    /** The names the viewers and their handlers use for the fields above. */
    var episode: EpisodeAdvertisementInfo?
        get() = episodeInfo
        set(value) { episodeInfo = value }
    var title: Title?
        get() = titleData
        set(value) { titleData = value }
    var pendingState: TitleFavoriteInfo?
        get() = favoriteState
        set(value) { favoriteState = value }

    /**
     * Same answer as isComicOrMagazineViewer, meaning that comicId is positive.
     */
    fun isComic(): Boolean = isComicOrMagazineViewer()
    var shareText = ""
    var sourceTag: String? = null

    companion object {
        /**
         * Requests a 300 by 250 bid for the given slot; BannerBidCallback receives the result
         * together with the ad view it was built with.
         */
        @JvmStatic
        fun loadBannerAd(fragment: BaseViewerFragment, adView: MaxAdView, slotUuid: String) {
            val request = DTBAdRequest()
            request.setSizes(DTBAdSize(300, 250, slotUuid))
            request.loadAd(BannerBidCallback(adView))
        }

        @JvmStatic
        fun showEpisodeDialog(
            fragment: BaseViewerFragment,
            titleId: Int,
            episodeId: Int,
            magazineCategory: Int,
            episodeTitle: String,
            status: CouponStatus?,
            singleSaleEnabled: Int?,
            event: AnalyticsEvent
        ) {
            // The event is tracked before the null check, so it is logged even when there is no
            // interaction controller to show the comment screen.
            fragment.trackEvent(event, mapOf("title" to titleId, "episode" to episodeId))
            val controller = fragment.interaction
            if (controller != null) {
                // A null status is stored as NOT_APPLICABLE's ordinal, so the receiving fragment
                // always finds support_status.
                val supportStatus = status ?: CouponStatus.NOT_APPLICABLE
                val bundle = Bundle()
                bundle.putInt("episode_id", episodeId)
                bundle.putInt("title_id", titleId)
                bundle.putInt("magazine_category", magazineCategory)
                bundle.putString("episode_title", episodeTitle)
                bundle.putInt("support_status", supportStatus.ordinal)
                // Left out of the bundle when null, so a reader can tell "absent" apart from any
                // stored number.
                if (singleSaleEnabled != null) {
                    bundle.putInt("single_sale_enabled", singleSaleEnabled)
                }
                val newFragment = EpisodeCommentFragment()
                newFragment.arguments = bundle
                Navigation.showFragment(controller, newFragment, false, 6)
            }
        }

        /**
         * Maps each page to Page(imageUrl, index) in input order; an empty array gives an empty
         * array.
         */
        @JvmStatic
        fun comicPagesToItems(pages: Array<ComicPage>): Array<Page> = pages.fold(emptyArray<Page>()) { param, item ->
            param.plus(Page(item.imageUrl, item.index))
        }

        @JvmStatic
        fun episodePagesToItems(pages: Array<EpisodePage>): Array<Page> = pages.fold(emptyArray<Page>()) { param, item ->
            param.plus(Page(item.imageUrl, item.index))
        }

        /**
         * アプリとしてフリーモードか
         */
        @JvmStatic
        fun isFreeMode(): Boolean = MageApplication.getInstance().activityCallbacks.isFreeMode

        /**
         * Stores the page numbers as one comma-joined string, so [3, 5] becomes "3,5"; a null
         * array stores an empty string.
         */
        @JvmStatic
        fun logPages(pages: Array<Int>?) {
            val value = pages?.joinToString(",") ?: ""
            EventDispatcher.store(1, 21, value)
            EventDispatcher.identifyUser()
        }
    }

    /**
     * The two page numbers may differ: the internal one counts every slot the controller pages
     * through, and the display one is what is shown to the reader.
     */
    fun onPageChanged(internalPage: Int, displayPage: Int, showCenterIndicator: Boolean) {
        pageController.internalCurrentPage = internalPage
        pageController.displayCurrentPage = displayPage
        pageController.centerIndicatorViewVisibility = if (showCenterIndicator) View.VISIBLE else View.GONE
        // The last-page check comes first, so if the ad position also equals the internal page
        // count, only loadPageData runs.
        if (internalPage == pageController.internalPageCount) {
            loadPageData()
        } else if (isAdPosition(internalPage)) {
            // Runs at the slot right after all pages and ads. With 20 pages and 2 ads, position 22
            // saves the viewer settings on the application scope, logs the screen and the
            // last-page event, then fetches the last-page descriptor ids.
            val model = viewModel
            val now = System.currentTimeMillis()
            val viewCount = model.viewCount
            val database = DatabaseProvider.getPersistentDatabase(model.context).database
            // Uses the application scope on the IO dispatcher, so the insert still runs after this
            // fragment is gone.
            MageApplication.getInstance().applicationScope.launch(
                Dispatchers.IO,
                block = InsertViewerSettingsWithType(database, viewCount, model.episodeId, now, null) as suspend CoroutineScope.() -> Unit
            )
            BaseToolbarFragment.logScreen(this, 34)
            if (isComicOrMagazineViewer()) {
                val params = viewModel.createLogParams(viewerDirection)
                if (params != null) {
                    trackEvent(AnalyticsEvent.VIEWER_C_LAST, params)
                }
            } else {
                val params = viewModel.createLogParams(viewerDirection)
                if (params != null) {
                    trackEvent(AnalyticsEvent.SV_VIEWER_LAST, params)
                }
            }
            // Free mode stores an empty page list and fetches nothing; a magazine fetches nothing
            // at all.
            val freeMode = isFreeMode()
            var lastPage: LiveData<*>? = null
            if (freeMode) {
                logPages(null)
            } else if (isComicOrMagazineViewer()) {
                if (!viewModel.isMagazine) {
                    val comicId = viewModel.comicId
                    if (comicId != null) {
                        // Null descriptor ids are dropped before conversion to an array; case 27
                        // receives the result a single time.
                        lastPage = NetworkManager.request(ComicLastPageFetcher(comicId, null) as suspend () -> Any?, { (it as com.calvotor.mage2.generated.model.ZenteTixLastpageResponse).descriptorIdList?.filterNotNull()?.toTypedArray() })
                    }
                    if (lastPage != null) {
                        lastPage.observeOnce(ViewerFragmentAction(this, 27))
                    }
                }
            } else {
                // The episode viewer asks by episodeId instead, and case 28 receives the result a
                // single time.
                NetworkManager.request(ViewerLastPageFetcher(viewModel.episodeId, null) as suspend () -> Any?, { (it as GetViewerLastpageResponse).descriptorIdList?.filterNotNull()?.toTypedArray() })
                    .observeOnce(ViewerFragmentAction(this, 28))
            }
        }
    }

    /**
     * Requires viewModel initialized
     */
    fun buildCacheKey(): String =
        if (comicId != null) "comic_id${comicId}comic_view_type${comicViewTypeLazy.value as PlanTier}" else "episode_id$episodeId"

    /**
     * Null when the lazy value is null, which makes the fragment an episode viewer.
     */
    val comicId: Int? get() = comicIdLazy.value as Int?

    /**
     * The view models live in the store ViewerLauncher keeps under buildCacheKey(), so a viewer
     * relaunched on the same episode or volume (another reading direction) takes them over.
     */
    override val viewModelStore: ViewModelStore
        get() = ViewerLauncher.viewModelStores.getOrPut(buildCacheKey()) { ViewModelStore() }

    abstract val pageController: PageController

    abstract val currentPageIndex: Int

    /**
     * Accepts any Number from the lazy value and narrows it to Int.
     */
    val episodeId: Int get() = (episodeIdLazy.value as Number).toInt()

    val secondaryId: Int? get() = secondaryIdLazy.value as Int?

    val startPage: Int get() = arguments?.getInt("start_page", 1) ?: 1

    /**
     * Page stepping rules that subclasses may override; setupPageController turns the 0-based
     * currentPageIndex into the internal page through nextPage, so index 0 becomes page 1.
     */
    open fun previousPage(p: Int): Int = p - 1

    open fun nextPage(p: Int): Int = p + 1

    val sourceType: EpisodeFilter get() = sourceTypeLazy.value as EpisodeFilter

    abstract val viewerDirection: Orientation

    /**
     * Call after the neighbour fields and episodeInfo are set, because the button visibility and
     * comment state are read from them once, here.
     */
    fun setupPageController(internalPageCount: Int, displayPageCount: Int) {
        val controller = pageController
        controller.internalPageCount = internalPageCount
        controller.displayPageCount = displayPageCount
        controller.internalCurrentPage = nextPage(currentPageIndex)
        controller.onSeekBarPageChanged = { ViewerFragmentAction(this, 0).invoke(it) }
        // Only narrows the button: once it is disabled, it stays disabled. It remains enabled only
        // when the loaded detail or episode has viewingDirection 0; data not yet loaded disables
        // it.
        if (controller.viewerModeButtonEnabled) {
            if (isComicOrMagazineViewer()) {
                val detail = viewModel.comicDetail.value
                controller.viewerModeButtonEnabled = detail != null && detail.viewingDirection == 0
            } else {
                val episode = viewModel.currentEpisode.value
                controller.viewerModeButtonEnabled = episode != null && episode.viewingDirection == 0
            }
        }
        if (isComicOrMagazineViewer()) {
            // In comic mode either a next volume or a next episode shows the next button, but only
            // a previous volume shows the previous button.
            controller.nextButtonVisibility =
                if (nextComic == null && nextEpisode == null) View.INVISIBLE else View.VISIBLE
            controller.prevButtonVisibility =
                if (prevComic != null) View.VISIBLE else View.INVISIBLE
            controller.setTableOfContentsEnabled(true)
            // The table of contents is always enabled here, but it is active only for a volume,
            // not for a magazine.
            controller.setTableOfContentsActive(!viewModel.isMagazine)
        } else {
            controller.nextButtonVisibility =
                if (nextEpisode == null) View.INVISIBLE else View.VISIBLE
            controller.prevButtonVisibility =
                if (prevEpisode != null) View.VISIBLE else View.INVISIBLE
            // The table of contents gives way to the comment controls, which are enabled only
            // when commentStatus is exactly 1. A missing episodeInfo disables them.
            controller.setTableOfContentsEnabled(false)
            controller.setEpisodeCommentEnabled(episodeInfo?.commentStatus == 1)
            // A null isFirstLoad leaves the auto-point button unchecked.
            controller.checkedAutoPointButton = viewModel.isFirstLoad.value ?: false
        }
        // Falls back to 0 while episodeInfo is missing.
        controller.episodeCommentCount = episodeInfo?.commentCount ?: 0
    }

    /**
     * A null or non-positive comicId means episode mode; for example, comicId 0 gives false.
     */
    fun isComicOrMagazineViewer(): Boolean = (comicId ?: 0) > 0

    /**
     * Comic mode asks episodeInfo's own next links, not the nextComic and nextEpisode fields. In a
     * series, a list of 5 with the current episode at index 2 gives true, and at index 4 gives
     * false; outside a series, only episodeInfo.nextEpisode counts.
     */
    fun hasNextItem(): Boolean {
        if (isComicOrMagazineViewer()) {
            val info = episodeInfo
            if (info?.nextComic != null || info?.nextEpisode != null) {
                return true
            }
        } else if (isSeries()) {
            val size = episodeList?.size ?: 0
            var currentIndex: Int? = null
            val list = episodeList
            if (list != null) {
                val index = list.indexOfFirst { episodeId == it.episodeId }
                if (index < size - 1) {
                    currentIndex = index
                }
            }
            if (currentIndex != null) {
                return true
            }
        } else {
            if (episodeInfo?.nextEpisode != null) {
                return true
            }
        }
        return false
    }

    /**
     * Only a series can have a previous item here: it needs the current episode at an index above
     * 0. Comic and single-episode viewers always get false.
     */
    fun hasPrevItem(): Boolean {
        var result = false
        if (isSeries()) {
            var currentIndex: Int? = null
            val list = episodeList
            if (list != null) {
                val index = list.indexOfFirst { episodeId == it.episodeId }
                if (index > 0) {
                    currentIndex = index
                }
            }
            if (currentIndex != null) {
                result = true
            }
        }
        return result
    }

    fun isSeries(): Boolean = (secondaryId ?: 0) > 0

    /**
     * The ad position is the slot one past all pages and ads together, so 20 pages plus 2 ads give
     * 22. A missing list counts as 0 pages, which puts the position at the ad count.
     */
    open fun isAdPosition(position: Int): Boolean {
        val adCount = episodeInfo?.advertisements?.size ?: 0
        val pageCount = if (isComicOrMagazineViewer()) comicPages?.size ?: 0 else episodePages?.size ?: 0
        return position == adCount + pageCount
    }

    abstract fun onComicPagesLoaded(pages: Array<ComicPage>)

    abstract fun onEpisodePagesLoaded(pages: Array<EpisodePage>)

    abstract fun onCurrentInfoChanged(status: FavoriteState)

    abstract fun onDataRefresh()

    abstract fun onNextComicChanged(next: NextVolumeInfo)

    abstract fun onNextEpisodeChanged(next: EpisodeReadParams)

    abstract fun onPrevComicChanged(prev: NamedValue)

    abstract fun onPrevEpisodeChanged(prev: IntPair)

    abstract fun onSupportStatusChanged(previous: CouponStatus?, current: CouponStatus)

    abstract fun onPageReset()

    abstract fun onEpisodeChanged(info: EpisodeAdvertisementInfo)

    override val toolbarType: Int get() = viewerToolbarType

    abstract fun onPendingStateChanged(state: TitleFavoriteInfo?)

    /**
     * Reaching the last page shows the page controller and records the read
     * (/episode/viewer/finish, or the volume's finish), whose results go to case 26.
     */
    open fun loadPageData() {
        val controller = pageController
        // While reverse navigation is on, the next indicator is not shown, but the finish request
        // is still sent.
        if (!controller.reverseNavigation) {
            controller.showNextIndicator()
        }
        viewModel.requestViewerFinish(isComicOrMagazineViewer(), viewModel.isMagazine, comicId, ViewerFragmentAction(this, 26))
    }

    /**
     * Undoes setupPlayerListener field by field, so the adapter stops holding handlers bound to
     * this fragment; any listener added there must also be cleared here.
     */
    fun unbindPlayer(adapter: PlayerListener) {
        adapter.pageScrollListener = null
        adapter.referenceLoadListener = null
        adapter.displayChangeListener = null
        adapter.errorHandler = null
        adapter.lifecycleEventListener = null
        adapter.requestHeadersProvider = null
        adapter.episodeSwipeNextHandler = null
        adapter.imageUrlProvider = null
        adapter.campaignSkipEventListener = null
        adapter.pageIndex = null
        adapterCallback = null
    }

    /**
     * The view model must exist before onViewCreated subscribes to it, which is why it is created
     * at attachment and not later.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Free mode builds a BasicViewModel without the comic view type and view type arguments;
        // otherwise a ForcedViewModel gets both.
        val freeMode = isFreeMode()
        val model: BaseViewerViewModel
        if (freeMode) {
            val application = requireActivity().application
            val factory = BasicViewModelFactory(
                application, episodeId, secondaryId, comicId, sourceType,
                autoPointLazy.value as Boolean
            )
            // The model is keyed by buildCacheKey(), for example "episode_id7", or
            // "comic_id12comic_view_type" followed by the PlanTier. Because this fragment's
            // viewModelStore is the shared store for that key, a relaunched viewer gets the same
            // instance back.
            model = ViewModelProvider(this, factory).get(buildCacheKey(), BasicViewModel::class.java)
        } else {
            val application = requireActivity().application
            val factory = ForcedViewModelFactory(
                application, episodeId, secondaryId, comicId, sourceType,
                comicViewTypeLazy.value as PlanTier, viewTypeLazy.value as MasterSyncMode,
                autoPointLazy.value as Boolean
            )
            model = ViewModelProvider(this, factory).get(buildCacheKey(), ForcedViewModel::class.java)
        }
        viewModel = model
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The listeners are detached before destroy(), so no callback reaches the loaded-state
        // LiveData of a view that is going away.
        with(maxAdView1) {
            setListener(null)
            destroy()
        }
        with(maxAdView2) {
            setListener(null)
            destroy()
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (clearViewModelOnDetach) {
            // remove() also takes the store out of ViewerLauncher's map, so the next viewer with
            // this key starts with a fresh store; clear() ends every view model in it.
            ViewerLauncher.viewModelStores.remove(buildCacheKey())?.clear()
        }
    }

    override fun onPause() {
        super.onPause()
        // Writes the current internal page back into the arguments, so a fragment recreated from
        // them resumes there through startPage.
        val internalCurrentPage = pageController.internalCurrentPage
        arguments?.putInt("start_page", internalCurrentPage)
    }

    override fun onResume() {
        super.onResume()
        // Does nothing while no interaction controller is attached.
        interaction?.requestFullScreenUpdate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen-logged flag lives on the view model, so it survives view re-creation. The
        // screen is logged, and the tracking parameters observed, only on the first view created
        // for that model.
        if (!viewModel.isEventHandled) {
            if (isComicOrMagazineViewer()) {
                BaseToolbarFragment.logScreen(this, 36)
                if (!isFreeMode()) {
                    viewModel.trackingData.observeEvent(viewLifecycleOwner, ViewerFragmentAction(this, 29))
                }
            } else {
                BaseToolbarFragment.logScreen(this, 33)
                if (!isFreeMode()) {
                    viewModel.trackingData.observeEvent(viewLifecycleOwner, ViewerListener(this, 0))
                }
            }
            viewModel.isEventHandled = true
        }
        // Every observer is tied to viewLifecycleOwner, so each new view subscribes again and the
        // subscriptions end with that view.
        viewModel.currentEpisode.observeEvent(viewLifecycleOwner, ViewerFragmentAction(this, 18))
        viewModel.comicDetail.observeEvent(viewLifecycleOwner, ViewerFragmentAction(this, 19))
        viewModel.progress.observeEvent(viewLifecycleOwner, ViewerFragmentAction(this, 20))
        viewModel.subscriptionState.observeEvent(viewLifecycleOwner, ViewerFragmentAction(this, 21))
        viewModel.pageMapData.observeEvent(viewLifecycleOwner, ViewerFragmentAction(this, 22))
        viewModel.focusData.observeEvent(viewLifecycleOwner, ViewerFragmentAction(this, 23))
        viewModel.genreNameData.observeEvent(viewLifecycleOwner, ViewerFragmentAction(this, 24))
        viewModel.isFirstLoad.observeEvent(viewLifecycleOwner, ViewerFragmentAction(this, 25))
        // Comic mode listens to the comic page array and always marks the controller as
        // comic-or-magazine; episode mode listens to the episode page array and sets the mark only
        // for a series.
        if (isComicOrMagazineViewer()) {
            viewModel.pageComicArray.observeEvent(viewLifecycleOwner, ViewerFragmentAction(this, 1))
            pageController.setComicOrMagazineViewer(true)
        } else {
            viewModel.pageArray.observeEvent(viewLifecycleOwner, ViewerFragmentAction(this, 2))
            pageController.setComicOrMagazineViewer(isSeries())
        }
        // Both ad views are MREC format with their own unit ids; the first reports loading into
        // isHeaderVisible and the second into isFooterVisible.
        val format = MaxAdFormat.MREC
        val firstAdView = MaxAdView(getString(R.string.max_ad_unit_id_viewer_first), format, activity)
        setupAdView(firstAdView, viewModel.isHeaderVisible)
        maxAdView1 = firstAdView
        val secondAdView = MaxAdView(getString(R.string.max_ad_unit_id_viewer_second), format, activity)
        setupAdView(secondAdView, viewModel.isFooterVisible)
        maxAdView2 = secondAdView
        viewModel.adInfo.observeEvent(viewLifecycleOwner, ViewerFragmentAction(this, 3))
        // Starts disabled for each new view.
        pageController.shareButtonEnabled = false
        viewModel.shareData.observe(viewLifecycleOwner, Observer { ViewerFragmentAction(this, 4).invoke(it) })
        viewModel.pageData.observeEvent(viewLifecycleOwner, ViewerFragmentAction(this, 5))
        viewModel.comicStatus.observe(viewLifecycleOwner, Observer { ViewerFragmentAction(this, 6).invoke(it) })
        viewModel.episodeStatus.observe(viewLifecycleOwner, Observer { ViewerFragmentAction(this, 7).invoke(it) })
        viewModel.episodeSyncStatus.observe(viewLifecycleOwner, Observer { ViewerFragmentAction(this, 8).invoke(it) })
        viewModel.comicSyncStatus.observe(viewLifecycleOwner, Observer { ViewerFragmentAction(this, 10).invoke(it) })
        viewModel.dialogState.observe(viewLifecycleOwner, Observer { ViewerFragmentAction(this, 11).invoke(it) })
        viewModel.viewerState.observeEvent(viewLifecycleOwner, ViewerFragmentAction(this, 12))
        viewModel.selectedPageData.observeEvent(viewLifecycleOwner, ViewerFragmentAction(this, 14))
        viewModel.episodeItems.observeEvent(viewLifecycleOwner, ViewerFragmentAction(this, 15))
        pageController.onButtonClicked = { ViewerFragmentAction(this, 17).invoke(it) }
        pageController.viewerDirection = viewerDirection
        // The table-of-contents and auto-point results come from child fragments, while the
        // purchase dialog results come through the parent manager. Each key must match the string
        // its sender uses exactly.
        childFragmentManager.setFragmentResultListener(
            "viewer_table_of_contents_modal_request_key", viewLifecycleOwner, ViewerResultListener(this, 0)
        )
        childFragmentManager.setFragmentResultListener(
            "viewer_auto_point_mode_setting_result_key", viewLifecycleOwner, ViewerResultListener(this, 1)
        )
        parentFragmentManager.setFragmentResultListener(
            "result_key_purchase_episode_dialog_cansel", viewLifecycleOwner, ViewerResultListener(this, 2)
        )
        parentFragmentManager.setFragmentResultListener(
            "result_key_purchase_episode_dialog_create", viewLifecycleOwner, ViewerResultListener(this, 3)
        )
    }

    fun logAdClick(adId: Int) {
        BaseToolbarFragment.logScreen(this, 35)
        if (isComicOrMagazineViewer()) {
            trackEvent(AnalyticsEvent.VIEWER_C_AD, mapOf("ad" to adId))
        } else {
            trackEvent(AnalyticsEvent.SV_VIEWER_AD, mapOf("ad" to adId))
        }
        // Records the ad view against the current titleId; the response is passed through
        // unchanged.
        NetworkManager.request(AdvertisementViewTask(adId, titleId, null) as suspend () -> Any?, { it })
    }

    fun logCompleted() {
        BaseToolbarFragment.logScreen(this, 38)
        if (isComicOrMagazineViewer()) {
            val params = viewModel.createLogParams(viewerDirection)
            if (params != null) {
                trackEvent(AnalyticsEvent.VIEWER_C_COMPLETED, params)
            }
        } else {
            val params = viewModel.createLogParams(viewerDirection)
            if (params != null) {
                trackEvent(AnalyticsEvent.SV_VIEWER_COMPLETED, params)
            }
            // The recommend event is sent only from the episode viewer, when the source is
            // RECOMMEND and titleId is set.
            if (sourceType == EpisodeFilter.RECOMMEND) {
                val currentTitleId = titleId
                if (currentTitleId != 0) {
                    trackEvent(AnalyticsEvent.RECOMMEND_VIEWER_LAST, mapOf("title" to currentTitleId))
                }
            }
        }
    }

    fun logStaticAd() {
        trackEvent(
            if (isComicOrMagazineViewer()) AnalyticsEvent.VIEWER_C_STATICAD else AnalyticsEvent.VIEWER_STATICAD,
            mapOf("title" to titleId)
        )
    }

    override fun isFullScreen(): Boolean = showsFullScreen

    /**
     * Comic mode prefers a next volume over a next episode and logs at most one of them; a titleId
     * of 0 suppresses both.
     */
    fun onSwipeNext(isSwipe: Boolean) {
        if (isComicOrMagazineViewer()) {
            var volume = nextComic?.volume
            val currentTitleId = titleId
            if (currentTitleId == 0) {
                volume = null
            }
            if (volume != null) {
                val event = if (isSwipe) AnalyticsEvent.VIEWER_C_COMPLETED_SWIPE_NEXT_COMIC else AnalyticsEvent.VIEWER_C_TOP_CLICK_NEXT_COMIC
                trackEvent(event, mapOf("title" to currentTitleId, "volume" to volume))
                return
            }
            val nextEpisodeId = nextEpisode?.episodeId
            val loggedEpisodeId = if (titleId != 0) nextEpisodeId else null
            if (loggedEpisodeId != null) {
                val event = if (isSwipe) AnalyticsEvent.VIEWER_C_COMPLETED_SWIPE_NEXT_EPISODE else AnalyticsEvent.VIEWER_C_TOP_CLICK_NEXT_EPISODE
                trackEvent(event, mapOf("title" to titleId, "episode" to loggedEpisodeId))
                return
            }
        } else {
            // The episode viewer takes the next entry of the episode list when there is one; if
            // the current episode is last, nothing is logged. Without a list it uses nextEpisode,
            // where missing ids become 0.
            val ids: Pair<Int, Int>
            if (!episodeList.isNullOrEmpty()) {
                val size = episodeList?.size ?: 0
                val list = episodeList ?: return
                val index = list.indexOfFirst { episodeId == it.episodeId }
                val currentIndex = if (index >= size - 1) null else index
                if (currentIndex == null) return
                val item = episodeList?.get(currentIndex + 1) ?: return
                ids = Pair(item.episodeId, item.titleId)
            } else {
                ids = Pair(nextEpisode?.episodeId ?: 0, nextEpisode?.titleId ?: 0)
            }
            val targetEpisodeId = ids.first
            val targetTitleId = ids.second
            // Logs only when both ids are positive, so a missing nextEpisode, giving (0, 0), is
            // silent.
            if (targetTitleId > 0 && targetEpisodeId > 0) {
                val event = if (isSwipe) AnalyticsEvent.VIEWER_COMPLETED_SWIPE_NEXT else AnalyticsEvent.VIEWER_TOP_CLICK_NEXT
                trackEvent(event, mapOf("title" to targetTitleId, "episode" to targetEpisodeId))
            }
        }
    }

    override val isToolbarVisible: Boolean
        get() = false

    /**
     * Steps back one entry in the episode list; at index 0, nothing is logged.
     */
    fun onSwipePrev(isSwipe: Boolean) {
        val ids: Pair<Int, Int>
        if (!episodeList.isNullOrEmpty()) {
            val list = episodeList ?: return
            val index = list.indexOfFirst { episodeId == it.episodeId }
            val currentIndex = if (index <= 0) null else index
            if (currentIndex == null) return
            val item = episodeList?.get(currentIndex - 1) ?: return
            ids = Pair(item.episodeId, item.titleId)
        } else {
            ids = Pair(nextEpisode?.episodeId ?: 0, nextEpisode?.titleId ?: 0)
        }
        val targetEpisodeId = ids.first
        val targetTitleId = ids.second
        if (targetTitleId > 0 && targetEpisodeId > 0) {
            // Even with valid ids, comic mode never logs a previous swipe.
            if (isComicOrMagazineViewer()) {
                return
            }
            val event = if (isSwipe) AnalyticsEvent.VIEWER_TOP_SWIPE_PREV else AnalyticsEvent.VIEWER_TOP_CLICK_PREV
            trackEvent(event, mapOf("title" to targetTitleId, "episode" to targetEpisodeId))
        }
    }

    override val isScreenCaptureAllowed: Boolean
        get() = false

    override fun resetToolbar() {
        // fails early when the view model has not been created yet
        viewModel
        // The viewing bookmark is cleared before the base toolbar reset runs.
        BookmarkStateStore.clearViewing()
        super.resetToolbar()

        if (isComicOrMagazineViewer()) {
            val params = viewModel.createCloseLogParams()
            if (params != null) {
                BaseToolbarFragment.logEvent(AnalyticsEvent.VIEWER_C_TOP_CLICK_CLOSE, params)
            }
        } else {
            val params = viewModel.createCloseLogParams()
            if (params != null) {
                BaseToolbarFragment.logEvent(AnalyticsEvent.VIEWER_TOP_CLICK_CLOSE, params)
            }
        }
    }

    /**
     * Pair every call with unbindPlayer on the same adapter; each listener holds a reference to
     * this fragment.
     */
    fun setupPlayerListener(adapter: PlayerListener) {
        adapter.pageScrollListener = ViewerListener(this, 2)
        adapter.referenceLoadListener = ViewerPageListener(this, 0)
        adapter.displayChangeListener = ViewerPageListener(this, 1)
        adapter.errorHandler = ViewerAction(this, 7)
        adapter.lifecycleEventListener = ViewerAction(this, 8)
        adapter.requestHeadersProvider = ViewerAction(this, 9)
        adapter.episodeSwipeNextHandler = ViewerListener(this, 3)
        adapter.imageUrlProvider = ViewerAction(this, 10)
        adapter.campaignSkipEventListener = ViewerListener(this, 4)
        adapter.pageIndex = ViewerListener(this, 1)
        adapterCallback = ViewerAction(this, 6)
    }

    abstract fun onPageSwitched(page: Int)

    /**
     * Clamps readIndex to pages plus ads. With 20 comic pages and 2 ads, 25 becomes 22 and 10
     * stays 10; the clamped page is saved only for a volume.
     */
    fun saveReadProgress(readIndex: Int) {
        val pageCount = comicPages?.size ?: 0
        val adCount = episodeInfo?.advertisements?.size ?: 0
        val total = pageCount + adCount
        val readPage = if (total < readIndex) total else readIndex
        val model = viewModel
        val isMagazine = model.isMagazine
        val comicId = model.comicId
        // A volume saves the clamped page as reading progress, while a magazine saves only a
        // viewing record without a page; without a comicId nothing is saved.
        if (!isMagazine) {
            if (comicId != null) {
                val now = System.currentTimeMillis()
                val viewCount = model.viewCount
                val database = DatabaseProvider.getPersistentDatabase(model.context).database
                // Uses the application scope on the IO dispatcher, so the write outlives the
                // fragment.
                MageApplication.getInstance().applicationScope.launch(
                    Dispatchers.IO,
                    block = ReadingRecordSaver(database, viewCount, comicId, readPage, now, null) as suspend CoroutineScope.() -> Unit
                )
            }
        } else if (comicId != null) {
            val now = System.currentTimeMillis()
            val viewCount = model.viewCount
            val database = DatabaseProvider.getPersistentDatabase(model.context).database
            MageApplication.getInstance().applicationScope.launch(
                Dispatchers.IO,
                block = SaveViewingRecord(database, viewCount, comicId, now, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    fun setupAdView(adView: MaxAdView, loaded: MutableLiveData<Boolean>) {
        // 300 by 250 dp, converted to pixels for this context's density.
        val width = AppLovinSdkUtils.dpToPx(context, 300)
        val height = AppLovinSdkUtils.dpToPx(context, 250)
        adView.layoutParams = ConstraintLayout.LayoutParams(width, height)
        // The listener reports the load result into the given LiveData, which is the header or
        // footer visibility flag.
        adView.setListener(MrecAdListener(loaded))
    }

    /**
     * Derived classes should override if display direction is supported.
     */
    open fun setupDirectionIndicator(view: ViewerDirectionIndicatorView) {
        // Animates only when the direction differs from the one stored by the previous viewer.
        // During the animation the page controller is kept hidden, and case 11 runs when the
        // fade-out ends.
        if (AppPreferences.prevViewerViewingDirection != viewerDirection.code) {
            view.direction = viewerDirection
            view.startIndicatorAnimation(lifecycleScope)
            pageController.enableToShow = false
            view.onFadeOutAnimationEnd = { ViewerAction(this, 11).invoke() }
        }
        // Stored on every call, so a following viewer with the same direction skips the animation.
        AppPreferences.prevViewerViewingDirection = viewerDirection.code
    }
}
