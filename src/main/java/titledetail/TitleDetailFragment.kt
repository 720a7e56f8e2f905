/*
 * Shows one title's detail page as a Compose screen, backed by a TitleDetailViewModel that is
 * obtained from a store owner chosen by titleId rather than from this fragment. onCreate builds
 * that view model and arranges reloads on shop-data changes and on a dialog result. onCreateView
 * re-keys the view model when ViewerLauncher reports a moved title, reloads, and sets the Compose
 * content. onViewCreated starts two IO loads into LiveData that the view model's loadingTracker
 * follows. The tab is shared through pageIndexState (zero-based) and saved in the arguments as a
 * one-based tab number. The callbacks at the end are the handlers handed to the screen.
 */
package titledetail

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.webview.BaseToolbarFragment
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.app.MageApplication
import app.comic.list.TitleDetailFragment as ComicListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.combineLatest
import app.ui.support.observeLiveData
import livedata.observeLiveDataNonNull
import app.ui.support.observeLiveDataOnce
import app.repository.LastCloseDateLoader
import app.repository.TitleDetailLoader
import app.network.LoadingInfo as Resource
import app.network.ResultStatus as Status
import app.db.persistent.toMediatorLiveData
import app.viewer.ShopDataHolder
import app.viewer.ViewerLauncher
import app.viewmodel.ComicIdViewModelFactory
import app.viewmodel.StateFlowViewModel
import app.viewmodel.TitleDetailAcquisitionStatus
import app.viewmodel.TitleDetailViewModel
import app.viewmodel.ToastViewModel
import app.data.history.ContentKind
import app.titledetail.TitleDetailActionLambda
import app.titledetail.TitleDetailComposeLambda
import app.titledetail.TitleDetailLambda
import app.titledetail.TitleLoadedShowLambda
import app.viewer.EpisodeFilter
import com.calvotor.mage2.generated.model.MediaBanner

class TitleDetailFragment : BaseToolbarFragment() {
    //region ViewModel
    val sharedViewModel: ToastViewModel by activityViewModels()
    val tabViewModel: StateFlowViewModel by activityViewModels()
    //endregion
    //region Property
    val tabId: Int
        get() {
            // Stays 0 when arguments are null or no tab was saved; saveTabState only ever writes 1
            // or 2.
            return arguments?.getInt(TAB_ID) ?: 0
        }
    /**
     * Assigned in onCreate; every method here that reads it before onCreate would throw.
     */
    lateinit var viewModel: TitleDetailViewModel
    /**
     * Set when shop data changes while the fragment is not resumed; the flags observer consumes it
     * on the next non-null status, reloading instead of running its usual handler.
     */
    var pendingReload = false
    var initialized = false
    /**
     * Held so each onResume can remove the previous resume's observer before adding a new one;
     * otherwise each resume would add another observer on the same view lifecycle.
     */
    private var flagsObserver: Observer<TitleDetailAcquisitionStatus?>? = null

    val titleId: Int
        get() {
            // Falls back to -1 only when arguments are null; a bundle without the key gives 0.
            return arguments?.getInt(TITLE_ID) ?: -1
        }

    /** The transition source the arguments name (TitleDetailActionLambda's last case). */
    val lazyDelegate by lazy { TitleDetailActionLambda(this, 16).invoke() as EpisodeFilter }

    // Switches the tab data only when the selected tab differs from the one already loaded
    fun refreshTabData() {
        // Index 1 is the comic tab and every other index counts as the non-comic one, so index 0
        // or 2 both give false.
        val isComicTab = viewModel.pageIndexState.intValue == 1
        if (isComicTab != viewModel.isComicTab) {
            // The flag is flipped only on the first emission of the combined titleData and
            // comicData, not immediately.
            combineLatest(viewModel.titleData, viewModel.comicData)
                .observeLiveDataOnce(viewLifecycleOwner) {
                    viewModel.isComicTab = isComicTab
                }
        }
    }

    fun openComicList(comicId: Int) {
        // Read once into a local so the null check and the use see the same value; with no
        // controller nothing is shown.
        val controller = interaction
        if (controller != null) {
            // The list receives this page's titleId and the comic to jump to first.
            val bundle = bundleOf("titleId" to titleId, "comic_id_to_jump_first" to comicId)
            val fragment = ComicListFragment()
            fragment.arguments = bundle
            Navigation.showFragment(controller, fragment, false, 6)
        }
    }

    /**
     * Each call starts a new load whose result drives loadingFlag until it stops loading, then
     * refreshes the tab data once.
     */
    fun loadTitleData() {
        val titleId = titleId
        val onLoaded = { refreshTabData() }
        val context = viewModel.getContext()
        val result = MutableLiveData<Resource<*>>()
        // Seeded with LOADING so the source reports loading until the loader posts its result.
        result.postValue(Resource(Status.LOADING, null, null))
        // Launched on the application's scope rather than this view's lifecycle, on the IO
        // dispatcher.
        MageApplication.getInstance().applicationScope.launch(Dispatchers.IO,
            block = TitleDetailLoader(context, titleId, result, null) as suspend CoroutineScope.() -> Unit)
        viewModel.loadingTracker.observe(result.toMediatorLiveData())
        viewModel.loadingFlag.addSource(result, Observer { resource ->
            viewModel.loadingFlag.value = resource
            // The source is detached after the first non-loading value, so later posts to result
            // no longer overwrite loadingFlag and onLoaded runs once per call.
            if (resource.status != Status.LOADING) {
                viewModel.loadingFlag.removeSource(result)
                onLoaded()
            }
        })
    }

    fun logTabView() {
        // Index 0 logs the top screen and 1 the comic screen; any other index logs nothing.
        when (viewModel.pageIndexState.intValue) {
            0 -> {
                trackScreen(this, 39)
                trackEvent(
                    AnalyticsEvent.SV_TITLEDETAIL_TOP,
                    mapOf("title" to titleId)
                )
            }
            1 -> {
                trackScreen(this, 40)
                trackEvent(
                    AnalyticsEvent.SV_TITLEDETAIL_COMIC,
                    mapOf("title" to titleId)
                )
            }
        }
    }

    //endregion
    fun observeFavorite(favoriteId: Int, isFavorite: Boolean) {
        // Opens the episode list at episode favoriteId (isFavorite: a point-present episode on
        // top) once titleMediator next emits, and only once.
        viewModel.titleMediator.observeLiveDataOnce(
            viewLifecycleOwner, { title ->
                title?.let(TitleLoadedShowLambda(this, favoriteId, isFavorite))
            })
    }

    fun saveTabState() {
        // Maps the zero-based page index to a one-based tab number: index 1 is stored as 2, index
        // 0 and anything else as 1.
        val tabNo = when (viewModel.pageIndexState.intValue) {
            0 -> 1
            1 -> 2
            else -> 1
        }
        // With null arguments the tab is not saved at all.
        arguments?.putInt(TAB_ID, tabNo)
    }

    /** The shown tab as a link numbers it (1 episodes, 2 volumes), as saveTabState writes it. */
    fun getCurrentTab() = if (viewModel.pageIndexState.intValue == 1) 2 else 1

    /** A link switched the page: the tab is saved and its data follow. */
    fun updateTab() {
        // Saved first so the arguments already name the new tab when the data switch runs.
        saveTabState()
        refreshTabData()
    }

    /** A link to the page already shown loads it again. */
    fun refreshContent() = viewModel.reload()

    //region Fragment LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared here, so onCreateView re-keys only for a value set after this onCreate ran.
        ViewerLauncher.movedTitleId = null
        // Keyed by titleId through getStoreOwner, so the view model can outlive this fragment.
        viewModel = ViewModelProvider(
            TitleDetailViewModel.getStoreOwner(titleId),
            ComicIdViewModelFactory(titleId, MageApplication.getInstance())
        ).get(TitleDetailViewModel::class.java)
        // Reset so values left by an earlier use of the same view model are not replayed to this
        // page.
        viewModel.loadingFlag.value = null
        viewModel.rentalFlag.value = null
        // Observed with the fragment's own lifecycle, not the view's; while not resumed the reload
        // is deferred through pendingReload.
        ShopDataHolder.dataChanged.observeLiveData(this) {
            if (isResumed) {
                viewModel.reload()
            } else {
                pendingReload = true
            }
        }
        // Any fragment result under this key triggers a reload; its bundle is ignored.
        setFragmentResultListener("okDialogexecuteSupport") { _, _ ->
            viewModel.reload()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {

            // The title moved: the view model, its owner and the arguments all switch to the new
            // id.
            ViewerLauncher.movedTitleId?.let { newId ->
                val movedId = newId.toInt()
                val oldId = titleId
                // Re-key the stored view model owner to the moved title
                synchronized(TitleDetailViewModel) {
                    val owner = TitleDetailViewModel.storeOwners.firstOrNull { it.ownerId == oldId }
                    if (owner != null) {
                        owner.ownerId = movedId
                        // The owner is moved to the end of storeOwners after its id changes; if no
                        // owner has the old id, the list is left alone.
                        TitleDetailViewModel.storeOwners.remove(owner)
                        TitleDetailViewModel.storeOwners.addLast(owner)
                    }
                }
                // Written back so the titleId getter returns the new id from here on.
                arguments?.putInt(TITLE_ID, movedId)
                viewModel.titleId = movedId
                // Cleared so a later view creation does not re-key a second time.
                ViewerLauncher.movedTitleId = null
            }
            // This is the view model's own pendingReload, separate from the fragment's field.
            viewModel.pendingReload = false
            viewModel.reload()

            // Disposes the composition when the view tree's lifecycle is destroyed, so it follows
            // the fragment's view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TitleDetailComposeLambda(this@TitleDetailFragment, 3).Content()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        interaction?.showToolbar()
        // Only the last resume's observer is replaced: updateData is the same LiveData and keeps its own.
        flagsObserver?.let { viewModel.flagsLiveData.removeObserver(it) }
        flagsObserver = Observer<TitleDetailAcquisitionStatus?> { status ->
                if (status == null) return@Observer
                initialized = true
                if (pendingReload) {
                    pendingReload = false
                    viewModel.reload()
                } else {
                    // Joins the page's data once both lists are in, and logs the tab view once.
                    TitleDetailLambda(this, 25).invoke(status)
                }
            }.also { viewModel.flagsLiveData.observe(viewLifecycleOwner, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.messageData.observeLiveDataNonNull(viewLifecycleOwner) { primary ->
            refreshTabData()
            // The jumps the arguments ask for, and the ticket notice.
            TitleDetailLambda(this, 22).invoke(primary)
        }
        // Any emission, null included, marks the page initialized.
        viewModel.titleMediator.observeLiveData(viewLifecycleOwner) {
            initialized = true
        }
        val titleId = titleId
        val context = viewModel.getContext()
        val lastCloseDate = MutableLiveData<Resource<*>>()
        lastCloseDate.postValue(Resource(Status.LOADING, null, null))
        // Same pattern as loadTitleData, but this result stays attached and is never removed from
        // any source.
        MageApplication.getInstance().applicationScope.launch(Dispatchers.IO,
            block = LastCloseDateLoader(context, titleId, lastCloseDate, null) as suspend CoroutineScope.() -> Unit)
        viewModel.loadingTracker.observe(lastCloseDate.toMediatorLiveData())
        // resource.data is null while loading, so the state is cleared until the result arrives.
        // The movie banner stays hidden for 48 hours after it was closed (TitleDetailLambda's last case).
        lastCloseDate.observeLiveDataNonNull(viewLifecycleOwner, TitleDetailLambda(this, 27))
        // Called after the observers above are registered, so their first values are not missed.
        loadTitleData()
        viewModel.updateData.observe(viewLifecycleOwner, Observer {
            refreshTabData()
        })
    }

    //endregion

    //region Viewのイベントリスナー処理
    private val onTitleChanged = {
        trackScreen(this, 39)
        trackEvent(
            AnalyticsEvent.SV_TITLEDETAIL_TOP,
            mapOf("title" to titleId)
        )
    }

    /**
     * Changing the tab only logs it; onPageChanged is the handler that also switches the data.
     */
    private val onTabChanged: (Int) -> Unit = { tabIndex ->
        viewModel.pageIndexState.intValue = tabIndex
        logTabView()
    }

    private val onFavoriteChanged = { favoriteId: Int, isFavorite: Boolean ->
        observeFavorite(favoriteId, isFavorite)
    }

    /**
     * Identical to onErrorChanged: both reload the title data and the view model and mark the page
     * initialized.
     */
    private val onLoadingChanged = {
        loadTitleData()
        viewModel.reload()
        initialized = true
    }

    private val onErrorChanged = {
        loadTitleData()
        viewModel.reload()
        initialized = true
    }

    private val onRefresh = { viewModel.reload() }

    /**
     * requireActivity throws if the fragment is no longer attached.
     */
    val onBackPressed = { requireActivity().onBackPressed() }

    /**
     * The tab is saved before leaving, so the arguments still name it when this page comes back.
     */
    private val onSelectComic = { comicId: Int ->
        saveTabState()
        openComicList(comicId)
    }

    /** Shows a dialog the page asks for (the support dialogs). */
    val onRatingChanged = { dialog: DialogFragment ->
        interaction?.showDialog(dialog)
    }

    /**
     * Sets the page index before refreshing, since refreshTabData reads that index to choose the
     * tab.
     */
    private val onPageChanged = { position: Int ->
        viewModel.pageIndexState.intValue = position
        refreshTabData()
    }

    private val onTabSelected = {
        refreshTabData()
    }

    private val onCancel = {
        viewModel.reload()
    }

    // The screen's callbacks (TitleDetailComposeLambda passes them to TitleDetailScreen)
    val onClickNoticeArea: () -> Unit = { TitleDetailActionLambda(this, 6).invoke() }
    val onClickNextContentButton = TitleDetailLambda(this, 9)
    val onClickAuthorName: () -> Unit = { TitleDetailActionLambda(this, 1).invoke() }
    val onClickGenreTag: (Int, String) -> Unit = { id, word -> TitleDetailComposeLambda(this, 0).invoke(id, word) }
    val onClickDescription: () -> Unit = { TitleDetailActionLambda(this, 3).invoke() }
    val onClickFavoriteIcon: () -> Unit = { TitleDetailActionLambda(this, 5).invoke() }
    val onClickSupportIcon: () -> Unit = { TitleDetailActionLambda(this, 8).invoke() }
    /**
     * The Int is an ordinal into ContentKind; a value outside its range throws.
     */
    val onClickAllContentsButton: (Int) -> Unit = { TitleDetailLambda(this, 2).invoke(ContentKind.values()[it]) }
    val onClickEvdaNorButton: () -> Unit = { TitleDetailActionLambda(this, 2).invoke() }
    val onClickEventBanner = TitleDetailLambda(this, 7)
    val onClickAuthorTitle = TitleDetailLambda(this, 4)
    val onClickRecommendTitle = TitleDetailLambda(this, 12)
    val onClickEpisode = TitleDetailLambda(this, 6)
    val onClickComic = TitleDetailLambda(this, 5)
    val onClickTicketHelpButton: () -> Unit = { TitleDetailActionLambda(this, 10).invoke() }
    /**
     * Same ordinal mapping as onClickAllContentsButton, with the same out-of-range failure.
     */
    val onClickTab: (Int) -> Unit = { TitleDetailLambda(this, 17).invoke(ContentKind.values()[it]) }
    val onClickPointPresentButton: () -> Unit = { TitleDetailActionLambda(this, 7).invoke() }
    val onClickToolbarBackButton: () -> Unit = { TitleDetailActionLambda(this, 11).invoke() }
    val onClickShareIcon = TitleDetailLambda(this, 14)
    val onClickTrialButton = TitleDetailLambda(this, 19)
    val onClickLaunchViewer = TitleDetailLambda(this, 8)
    val onClickReservationButton = TitleDetailLambda(this, 13)
    /**
     * Only the banner's bannerUrlScheme is passed on; the rest of the MediaBanner is dropped.
     */
    val onClickStaticMediaBanner: (MediaBanner) -> Unit = { TitleDetailLambda(this, 15).invoke(it.bannerUrlScheme) }
    val onClickYoutubeBannerCloseButton: () -> Unit = { TitleDetailActionLambda(this, 12).invoke() }
    val onLaunchStaticMediaBanner: () -> Unit = { TitleDetailActionLambda(this, 13).invoke() }
    val onLaunchYoutubeBanner: () -> Unit = { TitleDetailActionLambda(this, 14).invoke() }

    //endregion

    companion object {
        /**
         * Read by the titleId getter and rewritten by onCreateView when the title moves.
         */
        private const val TITLE_ID = "title_id"
        /**
         * Holds the one-based tab number that saveTabState writes.
         */
        private const val TAB_ID = "tab_id"
    }
}
