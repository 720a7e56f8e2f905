package app.viewer

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStore
import app.data.history.MasterSyncMode
import app.data.history.Orientation
import app.data.history.PlanTier
import app.data.history.TypedDescriptionEntity
import app.data.history.TicketType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.db.persistent.observeOnce
import app.network.LoadingInfo
import app.network.NetworkManager
import app.repository.EpisodeStatusTask
import app.repository.FetchComicStatus
import app.repository.ExecEpisodePaidCall
import app.repository.MAPPER_11
import app.network.ResultStatus
import com.calvotor.mage2.generated.model.ExecEpisodePaidResponse
import app.util.EnumUtils
import app.prefs.AppPreferences
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.ComicStatusResponse
import com.calvotor.mage2.generated.model.GetEpisodeStatusResponse

/**
 * Viewer launch state shared between screens: an episode is loaded, its status checked on the
 * server, and then either opened (MainActivity shows the viewer that [viewerLaunch] carries) or
 * left waiting in [pendingLaunches] for the purchase dialog.
 */
object ViewerLauncher {
    /** Title id a title was moved to while its detail screen was open; consumed by that screen. */
    @JvmStatic
    var movedTitleId: Int? = null

    /** The application's repository container, resolved on first use. */
    val repositoryContainer = lazy(ValueSupplier.REPOSITORY_CONTAINER)

    /** The application context that the launch notices take their text from. */
    val context: Context
        get() = MageApplication.getInstance().applicationContext

    /** Notices shown once a launch went through (points or a ticket used, auto point switched); MainActivity shows each, once. */
    val transitionState = MutableLiveData<TypedDescriptionEntity?>()

    /** Launches waiting for the user's choice in the purchase dialog; [loadingState] shows the newest. */
    val pendingLaunches = ArrayList<ViewerConfirmArgument>()
    val loadingState = MutableLiveData<ViewerConfirmArgument>()

    /** The viewer MainActivity is to open next; MainActivity sets it back to null once it is shown. */
    val viewerLaunch = MutableLiveData<ViewerLaunchArgument?>()

    /**
     * The viewers' view-model stores by their cache key. A viewer clears its store on detach, unless
     * it is being replaced by its own relaunch (another reading direction), which takes it over.
     */
    val viewModelStores = HashMap<String, ViewModelStore>()

    /** A volume launch that waits for the volume purchase dialog (MainActivity shows it, DialogRequestHandler's case 6). */
    internal val confirmState = MutableLiveData<ComicConfirmArgument>()

    /** A message for the reader once a dialog's request went through (DialogRequestHandler's case 8); MainActivity shows it, once. */
    val successEvent = MutableLiveData<String?>()

    /** A launch the purchase dialog chose a ticket for, kept until the ticket is used. */
    var pendingAction: ViewerConfirmArgument? = null

    /**
     * Ends a launch that waited for the purchase dialog ([EpisodePurchaseResultListener]'s types):
     * 2 buys the episode with points and opens it; 3 uses the ticket on the launch kept in
     * [pendingAction] ([TicketLoader]); 4 (a video) goes on elsewhere; 1 drops it.
     */
    fun finishConfirm(type: Int, isApMode: Boolean, isApSwitch: Boolean, confirmId: Long) {
        val arg = findPendingLaunch(confirmId) ?: return
        pendingLaunches.remove(arg)
        if (type == 2) openFromStatus(arg.copy(isApMode = isApMode), alertDuplicate = false)
        // A ticket: the launch the dialog kept is rented with it, then opened.
        if (type == 3) pendingAction?.let { MageApplication.getInstance().appScope.launch(Dispatchers.Main) { TicketLoader(it).load() } }
    }

    /** The launch that still waits for the purchase dialog under [confirmId] (the dialog's confirm_id). */
    fun findPendingLaunch(confirmId: Long): ViewerConfirmArgument? =
        pendingLaunches.lastOrNull { it.confirmId == confirmId }

    /**
     * Opens an episode known by its id: the episode is loaded first, then opened as
     * [openEpisodeWithPolicy] does. The flags are handed on unchanged.
     */
    fun openEpisodeWithOptions(
        episodeId: Int,
        magazineId: Int? = null,
        page: Int? = null,
        isFromBookmark: Boolean = false,
        transitionSource: EpisodeFilter? = null,
        pointPrice: Int? = null,
        pageFallback: Int? = null,
        flag1: Boolean = false,
        flag2: Boolean = false,
        flag3: Boolean = false,
        flag4: Boolean = false,
        flag5: Boolean = false,
    ) {
        val repository = MageApplication.getInstance().analyticsTracker.episodeRepository
        val callback = EpisodeLoadedCallback(
            null, magazineId, page, isFromBookmark, transitionSource ?: EpisodeFilter.ANY,
            pointPrice, pageFallback, flag1, flag2, flag3, flag4, flag5
        )
        // Without an episode (the request failed) nothing opens.
        repository.fetchOne(episodeId, false, MasterSyncMode.NONE, null).observeOnce { info ->
            ((info as LoadingInfo<*>).data as? Episode)?.let(callback)
        }
    }

    /**
     * Opens an episode from a list row; the title's screen is marked for a refresh when
     * [isOpenForDownload] is set.
     */
    fun openEpisode(
        episode: Episode,
        magazineId: Int? = null,
        titleId: Int? = null,
        isOpenForDownload: Boolean = false,
        filter: EpisodeFilter = EpisodeFilter.ANY,
        page: Int? = null,
    ) {
        openEpisodeWithPolicy(
            episode, null, magazineId ?: episode.magazineId, page, false, filter,
            null, null, isOpenForDownload, false, false, false, false
        )
    }

    /**
     * Checks the episode's status on the server; EpisodeUnlockCallback then opens it, or queues it
     * for the purchase dialog. flag1 asks the title's screen to refresh on return, flag2 is the auto
     * point mode, flag5 shows the points-used notice.
     */
    fun openEpisodeWithPolicy(
        episode: Episode,
        comicId: Int?,
        magazineId: Int?,
        page: Int?,
        isFromBookmark: Boolean,
        transitionSource: EpisodeFilter,
        episodeIdFallback: Int?,
        pageFallback: Int?,
        flag1: Boolean,
        flag2: Boolean,
        flag3: Boolean,
        flag4: Boolean,
        flag5: Boolean,
    ) {
        val status = NetworkManager.request(EpisodeStatusTask(episode.episodeId, if (flag2) 1 else 0, null) as suspend () -> Any?, { it })
        status.observeOnce(
            EpisodeUnlockCallback(
                true, episode, comicId, magazineId, page, isFromBookmark, transitionSource,
                flag1, flag2, flag3, flag4, episodeIdFallback, flag5, pageFallback
            ) as (LoadingInfo<GetEpisodeStatusResponse>) -> Unit
        )
    }

    /** Opens the viewer on an episode that may be read as it is. */
    fun postEpisode(
        episode: Episode,
        startPage: Int? = null,
        sourceTag: EpisodeFilter = EpisodeFilter.ANY,
        bookmarkEnabled: Boolean = false,
        autoPointEnabled: Boolean = false,
        forFrontReadingDirection: Boolean = false,
        recommendTitleId: Int? = null,
    ) {
        postEpisodeLaunchDefaults(
            episode.titleId, episode.episodeId, episode.viewingDirection, recommendTitleId, startPage,
            MasterSyncMode.FORCE_MASTER, sourceTag, forFrontReadingDirection, autoPointEnabled, bookmarkEnabled
        )
    }

    /**
     * Posts the viewer's launch. A viewing direction of 0 leaves the choice to the user's setting.
     */
    fun postEpisodeLaunchDefaults(
        titleId: Int,
        episodeId: Int,
        viewingDirection: Int,
        magazineId: Int?,
        page: Int?,
        forceMaster: MasterSyncMode,
        transitionSource: EpisodeFilter,
        updateTitleByAnotherEpisodeViewed: Boolean,
        isApMode: Boolean,
        isFromBookmark: Boolean = false,
    ) {
        val direction = EnumUtils.findByCode(viewingDirection, Orientation.values()) ?: Orientation.UNSPECIFIED
        viewerLaunch.value = ViewerLaunchArgument(
            direction, episodeId, magazineId, null, page, forceMaster, transitionSource,
            updateTitleByAnotherEpisodeViewed, PlanTier.BASIC, isApMode, isFromBookmark
        )
    }

    /**
     * Buys the episode with points, as the auto point mode does, and opens it once bought; a failed
     * purchase opens nothing. alertDuplicate also shows the auto-point notice.
     */
    fun openFromStatus(arg: ViewerConfirmArgument, alertDuplicate: Boolean) {
        val paid = NetworkManager.request(
            ExecEpisodePaidCall(arg.episode.episodeId, 1, arg.isApMode, 0, null) as suspend () -> Any?,
            MAPPER_11 as (Any?) -> Any?
        )
        paid.observeOnce { info ->
            if ((info as LoadingInfo<*>).status == ResultStatus.SUCCESS) {
                EpisodePaidCallback(arg, alertDuplicate).invoke(info.data as ExecEpisodePaidResponse)
            }
        }
    }

    /**
     * Opens an episode of the episode list the viewer shows (a magazine issue's or a series'), as
     * a list row does.
     */
    fun openEpisodeWhenReady(episode: Episode, magazineId: Int?, lifecycleOwner: LifecycleOwner?, callback: (() -> Unit)?) {
        openEpisode(episode, magazineId)
        callback?.invoke()
    }

    /** Opens the viewer on a volume by its id. */
    fun openComicById(
        comicId: Int,
        page: Int? = null,
        transitionSource: EpisodeFilter? = null,
        planTier: PlanTier? = null,
        isFromBookmark: Boolean = false,
    ) {
        viewerLaunch.value = ViewerLaunchArgument(
            EnumUtils.findByCode(AppPreferences.viewerViewingDirection, Orientation.values()) ?: Orientation.UNSPECIFIED,
            null, null, comicId, page, MasterSyncMode.NONE, transitionSource ?: EpisodeFilter.ANY,
            false, planTier ?: PlanTier.BASIC, false, isFromBookmark
        )
    }

    /**
     * Checks a volume's status on the server before opening it; ComicStatusHandler then opens it
     * (free, bought or a trial), or queues it for the volume purchase dialog. startPage is handed on.
     */
    fun openComicDetail(
        transitionSource: EpisodeFilter = EpisodeFilter.ANY,
        planTier: PlanTier = PlanTier.BASIC,
        comicDetail: ComicDetail?,
        startPage: Int? = null,
        retryOnFailure: Boolean = true,
        isFromCache: Boolean = false,
    ) {
        val comicId = comicDetail?.comicId ?: return
        val status = NetworkManager.request(FetchComicStatus(comicId, 0, null) as suspend () -> Any?, { it })
        status.observeOnce(
            ComicStatusHandler(transitionSource, planTier, comicDetail, startPage, retryOnFailure, isFromCache)
                as (LoadingInfo<ComicStatusResponse?>) -> Unit
        )
    }

    /** Opens the viewer again on a loaded volume, at startPage (another reading direction, or the next volume). */
    fun postComicLaunch(
        comicInfo: ComicDetail?,
        startPage: Int?,
        sourceTag: EpisodeFilter,
        viewType: PlanTier,
        dismissAfterLaunch: Boolean,
    ) {
        if (comicInfo == null) return
        val direction = EnumUtils.findByCode(comicInfo.viewingDirection, Orientation.values()) ?: Orientation.UNSPECIFIED
        viewerLaunch.value = ViewerLaunchArgument(
            direction, null, null, comicInfo.comicId, startPage, MasterSyncMode.FORCE_MASTER, sourceTag,
            dismissAfterLaunch, viewType, false, false
        )
    }

    /** The viewer repository the ticket use reads the title's ticket record through and refreshes the episode in. */
    val viewModel get() = MageApplication.getInstance().analyticsTracker.viewerRepository

    /** Told the ticket type once a ticket was used; none is set. */
    var ticketUsedListener: ((TicketType?) -> Unit)? = null
}
