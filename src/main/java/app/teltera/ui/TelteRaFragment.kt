/*
 * Hosts a Compose screen listing comic volumes and episodes. It builds its ComicListViewModel and
 * ShareViewModel in onCreateView and passes prebuilt callback objects into Content. The view model
 * and the global TaskQueue are the shared state: observers on view-lifecycle LiveData feed
 * TelteRaCallback branches, which update the selection and download id sets. refreshDeleteState
 * keeps the toolbar's delete action disabled while the queue has pending work. The delete flow
 * runs from confirmDeleteData's dialog through the fragment result listener to deleteLocalData,
 * and then to a full reset.
 */
package app.teltera.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsEvent
import app.compose.SearchScaffold
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.teltera.ui.TelteRaTabCallback as DeepLinkCallback
import app.ui.support.observeLiveData
import ui.extensions.AppUtils
import app.viewer.TaskQueue
import app.viewmodel.ShareViewModel
import app.viewmodel.ShareViewModelFactory
import app.viewmodel2.ComicListViewModel
import app.viewmodel2.TelteRaSelectors
import app.viewmodel2.TelteRaViewModelFactory
import app.webview.BaseToolbarFragment
import com.calvotor.mage2.R

class TelteRaFragment : BaseToolbarFragment() {

    /**
     * Each lazy value is computed on first read by TelteRaActions.
     */
    internal val titleId: Int by lazy { TelteRaActions(this, 4)() as Int }
    /**
     * titleId is first read in onCreateView when the view model factory is built, and
     * trackTitleClick reads it again.
     */
    internal val titleName: String by lazy { TelteRaActions(this, 5)() as String }
    internal val volumeLabel: String by lazy { TelteRaActions(this, 0)() as String }
    /**
     * This is read once, at construction. It is passed as hasPremiumPlan, gates selector 4's list
     * update, and sets isGuest, which controls toolbar visibility.
     */
    internal val isMember = AppUtils.getMageApplication().activityCallbacks.isFreeMode

    private val isGuest = !isMember

    /**
     * spanCount is reported as toolbarType, and spanCountWide (6) as displayMode.
     */
    private val spanCount = 3

    private val spanCountWide = 6

    /**
     * These callbacks are created once per fragment instance and handed to Content. Each one's
     * selector picks its branch: selector 2 handles an Episode and selector 1 a ComicDetail.
     */
    internal val comicListHandler = TelteRaCallback(fragment = this, selector = 2)

    internal val purchaseCallback = TelteRaCallback2(fragment = this, selector = 1)

    internal val episodeListHandler = TelteRaCallback(fragment = this, selector = 1)

    internal val volumeCallback = TelteRaCallback2(fragment = this, selector = 0)

    internal val titleListAction = TelteRaActions(this, 2)

    internal val episodeAction = TelteRaActions(this, 3)

    internal val dialogHandler = DeepLinkCallback(this, 5)

    internal val dismissAction = TelteRaActions(this, 1)

    /**
     * Storing the bound reference makes confirmAction return the same instance on every read.
     */
    private val deleteDataAction = this::confirmDeleteData

    /**
     * This is set in onCreateView. Every callback dereferences it, so none may run before then, or
     * the lateinit access throws.
     */
    lateinit var telteRaViewModel: ComicListViewModel

    /** The toolbar's actions (the delete button), enabled while no download is queued. */
    @set:JvmName("updateToolbarEnabled")
    internal var isToolbarEnabled = true
        set(value) {
            field = value
            // setToolbarEnabled runs on every assignment, even when the value is unchanged.
            setToolbarEnabled(value)
        }

    lateinit var offlineViewModel: ShareViewModel

    override val confirmAction: (() -> Unit)?
        get() = deleteDataAction

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val application = AppUtils.getMageApplication()
        // The provider is scoped to this fragment, so the factory only matters when the view model
        // is first created. A recreated view gets the existing instance, with a fresh pendingLoad
        // that onViewCreated then observes.
        telteRaViewModel = ViewModelProvider(
            owner = this,
            factory = TelteRaViewModelFactory(
                titleId = titleId,
                application = application,
                hasPremiumPlan = isMember,
            )
        ).get(ComicListViewModel::class.java).apply {
            pendingLoad = MutableLiveData()
        }
        telteRaViewModel.apply {
            // Both lists are reloaded every time the view is created.
            loadComics(autoJump = true, append = false)
            loadEpisodes(autoJump = true, append = false)
        }

        offlineViewModel = ViewModelProvider(owner = this, factory = ShareViewModelFactory()).get(ShareViewModel::class.java)

        telteRaViewModel.visibleComics.observeLiveData(
            owner = viewLifecycleOwner,
            observer = TelteRaCallback(fragment = this, selector = 3)
        )

        telteRaViewModel.visibleEpisodes.observeLiveData(
            owner = viewLifecycleOwner,
            observer = TelteRaCallback(fragment = this, selector = 4)
        )

        // Restore the ids of the tasks still waiting in the download queue
        val viewModel = telteRaViewModel
        // A sequence is re-evaluated by each terminal operation, so TaskQueue.pendingTasks is
        // walked once for selectedIds and again for downloadedIds.
        val tasks = sequence { yieldAll(TaskQueue.pendingTasks) }
        val selectedIds = tasks
            .filter(TelteRaSelectors.selectedTaskFilter)
            .map(TelteRaSelectors.selectedTaskId)
            .toList()
        val downloadedIds = tasks
            .filter(TelteRaSelectors.downloadedTaskFilter)
            .map(TelteRaSelectors.downloadedTaskId)
            .toList()
        viewModel.selectedComicIds.addAll(selectedIds)
        viewModel.downloadedIds.addAll(downloadedIds)

        // Download progress events (selector 6) record ids, info changes (7) refresh the toolbar,
        // pending changes (8) clear the selection, and network status (9) reaches the
        // EpisodeSelection branch.
        TaskQueue.loadProgress.observeLiveData(
            owner = viewLifecycleOwner,
            observer = TelteRaCallback(fragment = this, selector = 6)
        )

        TaskQueue.infoLive.observeLiveData(
            owner = viewLifecycleOwner,
            observer = TelteRaCallback(fragment = this, selector = 7)
        )

        TaskQueue.pendingLive.observeLiveData(
            owner = viewLifecycleOwner,
            observer = TelteRaCallback(fragment = this, selector = 8)
        )

        TaskQueue.networkStatusLive.observeLiveData(
            owner = viewLifecycleOwner,
            observer = TelteRaCallback(fragment = this, selector = 9)
        )

        return ComposeView(context = requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SearchScaffold(null, false, false, false, false, false) {
                    Content(
                        volumeLabel,
                        titleName,
                        dialogHandler,
                        dismissAction,
                        purchaseCallback,
                        volumeCallback,
                        comicListHandler,
                        episodeListHandler,
                        titleListAction,
                        episodeAction,
                        isMember,
                        telteRaViewModel
                    )
                }
            }
        }
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        interaction?.setToolbarTitle(
                resources.getString(R.string.toolbar_title_bookshelf)
            )

        val pendingLoadCallback = TelteRaCallback(fragment = this, selector = 5)
        // Each Pair emitted here goes to selector 5, which tracks a screen only when both values
        // are true.
        telteRaViewModel.pendingLoad.observe(viewLifecycleOwner) { pendingLoadCallback(it) }

        // The key matches the one confirmDeleteData gives the dialog. Selector 4 has no branch of
        // its own in TelteRaCallback2, so the Bundle reaches its result-code branch.
        setFragmentResultListener(
            "request_key_delete_local_data_confirm_dialog",
            TelteRaCallback2(fragment = this, selector = 4)
        )
    }

    override fun onPause() {
        super.onPause()
        interaction?.onFragmentPause()
        // The queue flag and each pending task are paused together, and onResume reverses both.
        TaskQueue.isPaused = true
        for (task in TaskQueue.pendingTasks) {
            task.setPaused(true)
        }
    }

    override fun onResume() {
        super.onResume()
        TaskQueue.isPaused = false
        for (task in TaskQueue.pendingTasks) {
            task.setPaused(false)
        }
        telteRaViewModel.apply {
            // This clears the indices that TelteRaCallback2 stored when the viewer was opened.
            episodeScrollIndex = 0
            comicScrollIndex = 0
        }
        refreshDeleteState()
    }

    internal fun refreshDeleteState() {
        // The toolbar is enabled exactly when the queue reports nothing pending.
        if (TaskQueue.hasPending()) {
            isToolbarEnabled = false
        } else {
           isToolbarEnabled = true
        }
    }

    /** The toolbar's delete button: asks first; onViewCreated listens for the answer under this key. */
    private fun confirmDeleteData() {
        // With OK and Cancel buttons, the answer is delivered to the listener registered in
        // onViewCreated.
        val dialog = DialogFactory.createDialogByResId(
            R.string.delete_local_data_confirm_title,
            R.string.delete_local_data_confirm_message,
            dialogType = DialogType.DIALOG_OK_CANCEL,
            resultListenerKey = "request_key_delete_local_data_confirm_dialog"
        )
        interaction?.show(dialog)
    }

    override val toolbarType: Int
        get() = spanCount

    override val displayMode: Int
        get() = spanCountWide

    /**
     * The toolbar is shown only when isMember is false.
     */
    override val isToolbarVisible: Boolean
        get() = isGuest

    // The screen to show depends on the selected tab
    internal fun showDeleteDialogByState() {
        // Tab 0 tracks screen 15 and tab 1 tracks screen 16. Any other index tracks nothing.
        val tabIndex = telteRaViewModel.selectedTabIndex.intValue
        if (tabIndex == 0) {
            trackScreen(this, screenName = 15)
        } else if (tabIndex == 1) {
            trackScreen(this, screenName = 16)
        }
    }

    /**
     * viewdl is 1 when the episode is opened in the viewer and 2 when it is queued for download.
     */
    internal fun trackTitleClick(state: Int) {
        trackEvent(
            event = AnalyticsEvent.BOOKS_PURCHASE_TITLE_CLICK, arguments = mapOf(
                Pair(first = "viewdl", second = state), Pair(
                    first = "title", second = titleId
                )
            )
        )
    }

    /**
     * The same viewdl values apply to volumes, which are logged with their volume name instead of
     * the title id.
     */
    internal fun trackVolumeClick(state: Int, name: String) {
        trackEvent(
            event = AnalyticsEvent.BOOKS_PURCHASE_TITLESBK_CLICK,
            arguments = mapOf(
                Pair(first = "viewdl", second = state),
                Pair(first = "volume", second = name)
            )
        )
    }
}
