package com.calvotor.mage2.ui.common.activities

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import app.listeners.OverlayBannerTap
import app.listeners.BackStackNameFilterAlt
import app.dialog.BaseDialogFragment
import app.overlay.OverlayBanner
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.data.history.DialogType
import app.viewmodel.BillingViewModel
import app.viewer.BuyEpisodeDialogRequest
import app.viewer.ComicConfirmArgument
import app.viewer.DialogRequestHandler
import app.viewer.EpisodePurchaseResultListener
import app.viewer.PopupStore
import app.data.history.MainTab
import app.data.history.TitleHistoryEvent
import app.serial.top.SerialTopFragment
import profile.MyPageFragment
import app.ui.toppage.TopMainFragment
import app.welcome2.WelcomeFragment
import com.calvotor.mage2.ui.magazine.fragments.MagazineFragment
import app.bookcase.BookcaseFragment
import app.deeplink.ToolbarController
import app.deeplink.DeepLinkParams
import app.dialog.OkCancelDialog
import app.listeners.BookmarkStep
import app.listeners.MainActivityAction
import app.listeners.MainActivityCallback
import app.listeners.ActivityFactoryGetter
import app.listeners.DefaultFactoryGetter
import app.listeners.UnreadNoticeBadge
import app.listeners.ViewModelStoreGetter
import app.network.LoadingInfo
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewer.ViewingStateStore
import app.viewmodel.StateFlowViewModel
import app.home.BottomNavigationBar
import app.home.BottomNavigationState
import app.listeners.ComposeLambdaDispatcher
import androidx.compose.runtime.currentComposer
import app.theme.AppTheme
import kotlinx.coroutines.flow.MutableStateFlow
import main.MainActivityViewModel
import main.MainViewModel
import androidx.activity.result.contract.ActivityResultContracts
import app.listeners.AdNetworkStart
import app.listeners.BookcaseTutorialStep
import app.listeners.InAppReviewPrompt
import app.listeners.IncompatibleOsNotice
import app.listeners.LoginBonusStep
import app.listeners.MiniGameRewardStep
import app.listeners.NotificationPermissionPrompt
import app.listeners.PremiumTicketStep
import app.listeners.ReservationToast
import app.listeners.ReservationToastStep
import app.permission.NotificationPermission
import app.velmetro.NotificationPermissionCallback
import app.listeners.ObserveMainActivityCoroutine
import app.listeners.ShowNoticeDialogCoroutine
import app.listeners.ViewerLaunchCallback
import app.minigame.MiniGameController
import app.deeplink.DeepLinkType
import app.gacha.ui.GachaFragment
import app.network.ResultStatus
import app.viewer.FreePointMovieRequest
import app.viewer.MiniGameResultListener
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.viewer.ViewerConfirmArgument
import app.rewardedad.WrapperMaxRewardedAd
import app.util5.DeferredMessageHandler
import app.viewer.DialogMessages
import app.viewer.EventUrlResolver
import app.data.history.TypedDescriptionEntity
import app.viewer.DialogQueue
import app.viewer.TopInitialJob
import app.viewmodel.ToastViewModel
import app.viewer.ViewerLauncher
import app.webview.BaseToolbarFragment
import app.webview.WebImageFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.databinding.ActivityMainBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * Hosts every screen under the shared toolbar and the five bottom tabs. Each screen is pushed with
 * its class name as tag and back stack name; a tab's first screen is the bottom entry.
 */
class MainActivity : AppCompatActivity(), ToolbarController {
    lateinit var binding: ActivityMainBinding

    override val handler = DeferredMessageHandler(false)

    val miniGameManager: MiniGameController by lazy { MainActivityAction(this, 0).invoke() as MiniGameController }

    /** Shows the connection error dialogs (ErrorDialogHandler, ResponseErrorHandler). */
    val networkErrorPresenter = presenter.NetworkErrorPresenter()

    /** True while a launch is being routed or back is disabled; back presses are ignored meanwhile. */
    var pendingLaunch: Boolean? = null

    /** Set by the first back press on the last screen; a second press within the delay exits. */
    var isBackPressedOnce = false

    private var scrollTarget: WeakReference<View>? = null

    /** Whether a full-screen screen (the viewer) hid the tabs; the stack's next change shows them again when it is gone. */
    private var fullScreenShown = false

    /** Whether the home tab has been created; a link that comes before waits in pendingDeepLink (openLink). */
    private var homeCreated = false
    private var actionButtonAction: (() -> Unit)? = null
    private lateinit var overlayView: ComposeView
    private lateinit var tabOverlayView: ComposeView

    /** The screens' toasts (their activityViewModels), shown by the toast layer over the content. */
    val toastViewModel: ToastViewModel by viewModels()

    /** The overlay banner above the tabs (MainActivityAction 1 starts and refreshes it). */
    val mainViewModel: MainViewModel by ViewModelLazy(MainViewModel::class, { ViewModelStoreGetter(this, 0)() as ViewModelStore },
        DefaultFactoryGetter(this), { ViewModelStoreGetter(this, 1)() as CreationExtras })

    /** The bottom navigation's events, which MainActivityStartBlock follows. */
    val tabViewModel: StateFlowViewModel by ViewModelLazy(StateFlowViewModel::class, { ViewModelStoreGetter(this, 2)() as ViewModelStore },
        ActivityFactoryGetter(this), { ViewModelStoreGetter(this, 3)() as CreationExtras })

    /** The bottom bar's state that the overlay above it shares: where the first tab's animated icon stands. */
    val navigationState = BottomNavigationState()

    /** The bottom bar's count: a new value pulses the first tab's icon and pops the panel up over it (OffsetOverlay). */
    val tabPulse = MutableStateFlow(0)

    /** Whether the my-page tab has unread notices (MainActivityCallback 2). */
    val viewModel: MainActivityViewModel by viewModels()

    /** The badge flags MainActivityCallback 13 and 14 set; refreshBadges draws them. */
    var badgeState: Boolean? = null
    var isUpdate = false

    /** A link, a launch and the tutorial held for later (MainActivityCallback 5, 4 and 7, 8). */
    var pendingDeepLink: DeepLinkParams? = null
    var pendingTutorial: Boolean? = null
    /** Whether the server's maintenance notice shows (ResponseErrorHandler shows one at a time). */
    val maintenanceNotice = popup.ResultCallback()

    /** The start's reservation toast (queue type 3), shown by the toast layer once it is chosen. */
    val reservationToast = mutableStateOf<Pair<String, TitleHistoryEvent>?>(null)

    fun miniGameController(): MiniGameController = miniGameManager

    /** A flow's loading state: the loading view shows until the flow leaves LOADING. */
    fun createResultLiveData(type: DeepLinkType, owner: LifecycleOwner?): MutableLiveData<ResultStatus> {
        val state = MutableLiveData(ResultStatus.LOADING)
        state.observe(owner ?: this, object : Observer<ResultStatus> { override fun onChanged(value: ResultStatus) = MainActivityCallback(this@MainActivity, 1).invoke(value) })
        return state
    }

    /** The start's ad step runs this before connecting the offerwall; AppLovin MAX, the one network the app sets up, starts in MageApplication. */
    fun prepareAdNetworks() {}

    fun sendAnalyticsEvent(event: analytics.AnalyticsEvent) = app.tracking.EventDispatcher.dispatch(event, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MageApplication.instance.activityCallbacks.activity = this
        val callbacks = MageApplication.instance.activityCallbacks
        // AppStartCallback runs these, off the main thread, when /app/boot fails: code 1096 shows the
        // server's message with the support contact, any other recoverable error the maintenance notice.
        callbacks.pendingAction = { lifecycleScope.launch { ShowNoticeDialogCoroutine(callbacks.pendingMessage.orEmpty(), this@MainActivity)(this) } }
        callbacks.deferredAction = { lifecycleScope.launch { ObserveMainActivityCoroutine(this@MainActivity)(this) } }
        // A boot that failed before this activity existed only left the flag set.
        if (callbacks.hasPendingAction) { callbacks.hasPendingAction = false; callbacks.pendingAction?.invoke() }
        if (callbacks.hasDeferredAction) { callbacks.hasDeferredAction = false; callbacks.deferredAction?.invoke() }
        // Dialogs posted without a screen (DialogMessages.postDialog) are shown by the host.
        DialogMessages.messages.observe(this) { showDialog(it as DialogFragment) }
        // A failed request's exception (NetworkManager.errorData), taken once: the server's maintenance notice if it
        // sends one, else a dialog by the error's code (app.viewer.ResponseErrorHandler).
        app.network.NetworkManager.errorData.observe(this, object : Observer<Exception?> { override fun onChanged(value: Exception?) { if (value != null) {
            app.network.NetworkManager.errorData.value = null
            app.repository.MainRepository().liveData().observe(this@MainActivity, app.viewer.ResponseErrorHandler(maintenanceNotice.shown, maintenanceNotice,
                presenter.NetworkErrorPresenter.errorOf(value), toastViewModel, this@MainActivity, supportFragmentManager, networkErrorPresenter, value)::invoke)
        } } })
        // A response the server marks as an error (NetworkManager.responseData), taken once: its title and message (ErrorDialogHandler 1).
        app.network.NetworkManager.responseData.observe(this, object : Observer<app.network.ResponseInfo?> { override fun onChanged(value: app.network.ResponseInfo?) { if (value != null) {
            app.network.NetworkManager.responseData.value = null
            app.viewer.ErrorDialogHandler(networkErrorPresenter, this@MainActivity, 1).invoke(value)
        } } })
        // The video-ad banners ask for the mini game's video-ad dialog; its OK checks today's play and
        // loads the rewarded ad, whose errors come back as messages.
        // The store's billing connection, which the point shop and the subscription screens reach through the application.
        MageApplication.instance.karteSession = ViewModelProvider(this)[BillingViewModel::class.java]
        miniGameManager.dialog.observe(this) { FreePointMovieRequest(it) }
        miniGameManager.message.observe(this) { DialogMessages.postAlert(it.first, it.second) }
        supportFragmentManager.setFragmentResultListener("request_key_free_point_get_movie_confirm_dialog", this,
            MiniGameResultListener(MainActivityCallback(this, 4), this, miniGameManager))
        // A lottery campaign's link (the app scheme, host gacha, gacha_id=N) opens the campaign's game page.
        MageApplication.instance.adTracker.registerPathHandler("gacha", "") { uri ->
            val gacha = GachaFragment()
            gacha.arguments = Bundle().apply { putInt("gacha_id", uri.getQueryParameter("gacha_id")?.toIntOrNull() ?: 0) }
            showFragment(gacha)
        }
        // A launch that waits for the purchase dialog shows it; its choice and the points
        // confirmation come back to EpisodePurchaseResultListener.
        // One observer object per activity: a lambda that captures nothing is one shared instance,
        // which a second MainActivity in the process could not observe with.
        ViewerLauncher.loadingState.observe(this, object : Observer<ViewerConfirmArgument> {
            override fun onChanged(value: ViewerConfirmArgument) = BuyEpisodeDialogRequest(value).invoke()
        })
        // A volume launch that waits for the volume purchase dialog shows it (ComicStatusHandler queues it).
        ViewerLauncher.confirmState.observe(this, object : Observer<ComicConfirmArgument> {
            override fun onChanged(value: ComicConfirmArgument) { DialogRequestHandler.buyComicHandler(value) }
        })
        val purchaseResult = EpisodePurchaseResultListener(this, { setBackEnabled(!it) }, {})
        supportFragmentManager.setFragmentResultListener("request_key_buy_episode_dialog", this, purchaseResult)
        supportFragmentManager.setFragmentResultListener("request_key_buy_episode_confirm_dialog", this, purchaseResult)
        // A magazine issue's purchase popup (PopupManager.showPopup) shows the point exchange dialog, once;
        // its answer goes to PurchaseResultListener, which buys the issue or opens the point shop.
        app.viewer.PopupManager.resultLiveData.observe(this, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                val popup = (value as LoadingInfo<*>?)?.data as app.viewer.ConfirmDialogArgument? ?: return
                app.viewer.PopupManager.resultLiveData.value = null
                app.viewer.BuyMagazineDialogRequest(popup).invoke()
            }
        })
        supportFragmentManager.setFragmentResultListener("request_key_buy_magazine_dialog", this, app.listeners.PurchaseResultListener(this))
        // The volume purchase dialog's choice: buy with points (then the volume opens) or the point shop.
        supportFragmentManager.setFragmentResultListener("request_key_buy_comic_dialog", this, app.viewer.ComicPurchaseResultListener(this))
        // The other links' routes (app.deeplink: title pages, home, event and web pages).
        app.deeplink.DeepLinkRouter(this).register(MageApplication.instance.adTracker)
        // An event the title page's banner posts (EventUrlResolver.postEvent) opens its page as the
        // event's link does (lounge/event), once.
        EventUrlResolver.eventSignal.observe(this) { event ->
            if (event != null) {
                (EventUrlResolver.eventSignal as MutableLiveData<Pair<Int, Int>?>).value = null
                MageApplication.instance.adTracker.openUrl(this, "magazinepocket://lounge/event?event_id=${event.first}")
            }
        }
        // The viewer ViewerLauncher posts opens here, once.
        ViewerLauncher.viewerLaunch.observe(this) { launch ->
            if (launch != null) {
                ViewerLauncher.viewerLaunch.value = null
                MainActivityCallback(this, 9).invoke(launch)
            }
        }
        // A bought volume's viewer (ReservationActionLambda 1 posts it) opens here, once (MainActivityCallback 10).
        PopupStore.launchRequest.observe(this) { launch ->
            if (launch != null) {
                PopupStore.launchRequest.value = null
                MainActivityCallback(this, 10).invoke(launch)
            }
        }
        // The points a bought volume used (DialogRequestHandler 8) show as the app's point toast, once.
        ViewerLauncher.successEvent.observe(this) { message ->
            if (message != null) {
                ViewerLauncher.successEvent.value = null
                app.viewer.PurchaseToastHandler(toastViewModel, 0).invoke(message)
            }
        }
        // The notices of a launch that went through (points or a ticket used, auto point switched) show the same way, once.
        ViewerLauncher.transitionState.observe(this) { notice ->
            if (notice != null) {
                ViewerLauncher.transitionState.value = null
                app.viewer.PurchaseToastHandler(toastViewModel, 1).invoke(notice)
            }
        }
        // The bottom bar: a tap goes to the tab view model (onTabSelected), whose events MainActivityAction 2 follows.
        binding.bottomNavigationView.addView(ComposeView(this).apply {
            setContent { AppTheme(null, false, false, false, false, false) { BottomNavigationBar(tabPulse, tabViewModel, navigationState)() } }
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        // The tab whose first screen shows (after back, a link or a start step) is the one the bar marks.
        supportFragmentManager.addOnBackStackChangedListener {
            TAB_SCREENS.indexOf(currentScreen()?.tag).takeIf { it >= 0 }?.let { tabViewModel.tabState.value = MainTab.values()[it] }
            if (fullScreenShown) requestFullScreenUpdate()
        }
        MainActivityAction(this, 2).invoke()
        // The home tab's unread notices give the my-page tab its badge (MainActivityCallback 2).
        MageApplication.instance.repositories.settingsRepository.unreadNoticeData.observe(this, object : Observer<LoadingInfo<*>> {
            override fun onChanged(value: LoadingInfo<*>) = MainActivityCallback(this@MainActivity, 2).invoke(value)
        })
        viewModel.isExistsNotification.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) = refreshBadges()
        })
        // A saved position found by the bookmark step (queue type 8) is offered for resuming; the
        // answer goes to the step's RetryPendingSync.
        lifecycleScope.launchWhenStarted {
            ViewingStateStore.bookmarkNotify.collect {
                showDialog(OkCancelDialog().apply {
                    arguments = Bundle().apply {
                        putString("messageText", this@MainActivity.getString(R.string.bookmark_resume_message))
                        putString("resultListenerKey", BOOKMARK_RESUME)
                    }
                })
            }
        }
        // The notice after a failed version check (MainActivityCallback 15): OK runs the start's check
        // again (its event 9), Cancel leaves the app.
        supportFragmentManager.setFragmentResultListener("request_key_offline_mode", this) { _, result ->
            if (result.getInt("fragment_result_code") == RESULT_OK) app.viewer.ViewerState.sendEvent(MageApplication.instance.activityCallbacks, 9) else finishApp(true)
        }
        supportFragmentManager.setFragmentResultListener(BOOKMARK_RESUME, this) { _, result ->
            ViewingStateStore.setViewing(result.getInt("fragment_result_code") == RESULT_OK)
        }
        binding.toastView.setContent {
            MainToastHost(toastViewModel, ::onToastShown) {}
            reservationToast.value?.let { ReservationToast(it, this) }
        }
        // The overlay banner, once MainActivityAction 1 has found what the account lacks; it goes with the tabs.
        overlayView = ComposeView(this).apply {
            setContent {
                val overlay by mainViewModel.overlayData.observeAsState()
                val overlayVisible by mainViewModel.isOverlayVisible.observeAsState()
                overlay?.takeIf { overlayVisible == true }?.let { type ->
                    OverlayBanner(type, (binding.bottomNavigationView.layoutParams.height / resources.displayMetrics.density).toInt(),
                        MainActivityCallback(this@MainActivity, 3), MainActivityAction(this@MainActivity, 1))
                }
            }
        }
        binding.root.addView(overlayView, 1)
        // The panel over the first tab's icon, above the content and the tabs.
        tabOverlayView = ComposeView(this).apply {
            // ComposeLambdaDispatcher's overlay kind: OffsetOverlay in the app's theme.
            setContent { ComposeLambdaDispatcher(16, tabPulse, navigationState).invoke(currentComposer, 0) }
        }
        binding.root.addView(tabOverlayView, 2)
        binding.toolbarSearchButton.setOnClickListener { (currentScreen() as? BaseToolbarFragment)?.onSearchClick() }
        binding.toolbarActionButton.setOnClickListener { actionButtonAction?.invoke() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        })
        // Registered on every creation, before STARTED, as activity-result launchers must be.
        NotificationPermission.launcher = registerForActivityResult(ActivityResultContracts.RequestPermission(), NotificationPermissionCallback(this))
        if (savedInstanceState == null) {
            // The start-up overlay until the start has loaded, the overlay banner's account, and a
            // later update dialog.
            MainActivityAction(this, 5).invoke()
            MainActivityAction(this, 1).invoke()
            MainActivityAction(this, 10).invoke()
            AdNetworkStart(this).invoke()
            // The home screen's start queue, in TopInitialJob's type order; TopMainFragment runs its head
            // and each step takes itself off when done.
            DialogQueue.dialogQueue.offer(TopInitialJob(1, IncompatibleOsNotice(this)))
            DialogQueue.dialogQueue.offer(TopInitialJob(2, InAppReviewPrompt(this)))
            DialogQueue.dialogQueue.offer(TopInitialJob(3, ReservationToastStep(this)))
            DialogQueue.dialogQueue.offer(TopInitialJob(4, PremiumTicketStep(this)))
            DialogQueue.dialogQueue.offer(TopInitialJob(5, LoginBonusStep(this)))
            DialogQueue.dialogQueue.offer(TopInitialJob(6, BookcaseTutorialStep(this)))
            DialogQueue.dialogQueue.offer(TopInitialJob(7, NotificationPermissionPrompt(this)))
            DialogQueue.dialogQueue.offer(TopInitialJob(8, BookmarkStep(this)))
            DialogQueue.dialogQueue.offer(TopInitialJob(9, MiniGameRewardStep(this)))
            // The welcome screen leads through the consents, or straight on to home once both are accepted.
            showFragment(WelcomeFragment(), false, false)
            // The link the app was launched with is routed by MainActivityAction 3 once home is there (init).
            openLink(intent)
        }
    }

    override fun onDestroy() {
        val callbacks = MageApplication.instance.activityCallbacks
        if (callbacks.activity === this) {
            callbacks.activity = null
            callbacks.pendingAction = null
            callbacks.deferredAction = null
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openLink(intent)
    }

    override fun onResume() {
        super.onResume()
        // Messages held while paused run now, in arrival order.
        handler.queuing = false
        val held = ArrayList(handler.pendingMessages)
        handler.pendingMessages.clear()
        for (message in held) handler.sendMessage(message)
    }

    override fun onPause() {
        handler.queuing = true
        super.onPause()
    }

    /** The premium-ticket step (type 4) proceeds once its toast has been shown. */
    private fun onToastShown(toast: TypedDescriptionEntity) {
        if (toast.type == DialogType.TICKET_INFO) DialogQueue.removeByType(4)
    }

    /** A view intent (push or local notification) is routed like any in-app link, once the home tab is created. */
    private fun openLink(intent: Intent?) {
        val uri = intent?.data ?: return
        if (!homeCreated) {
            // The start (the welcome screen, then home) comes first; the link's screen opens over home.
            MainActivityCallback(this, 5).invoke(DeepLinkParams(uri))
            return
        }
        MageApplication.instance.adTracker.dispatch(this, uri)
    }

    private fun currentScreen() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    fun trackScreen(screenName: Int) = app.tracking.EventDispatcher.trackScreen(screenName)

    fun showInitialTab() = selectTab(MainTab.TOP)

    /** A link's home page (a title link without a title, the reader site's other links). */
    fun showTopPage() = selectTab(MainTab.TOP)

    /** Opens url in the app's web page; the two flags hide its footer banner and its header. */
    fun openUrl(url: String, footerInvisible: Boolean, headerInvisible: Boolean) {
        val page = WebImageFragment()
        page.arguments = Bundle().apply {
            putString("url", url)
            putBoolean("footerInvisible", footerInvisible)
            putBoolean("headerInvisible", headerInvisible)
        }
        pushFragment(page)
    }

    /** Clears the stack and shows the tab's first screen. */
    fun selectTab(tab: MainTab) {
        tabViewModel.tabState.value = tab
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Home, the base below every tab, is shown again as it is.
        if (currentScreen()?.tag == TAB_SCREENS[tab.ordinal]) return
        val fragment = when (tab) {
            MainTab.SERIAL -> SerialTopFragment()
            MainTab.MY_PAGE -> MyPageFragment()
            MainTab.MAGAZINE -> MagazineFragment()
            MainTab.BOOKCASE -> BookcaseFragment()
            else -> TopMainFragment()
        }
        showFragment(fragment, false, true)
    }

    /** A tap on the tab already on top scrolls its screen back to the start. */
    fun onTabClicked(tab: MainTab) {
        val count = supportFragmentManager.backStackEntryCount
        val top = if (count > 0) supportFragmentManager.getBackStackEntryAt(count - 1).name else currentScreen()?.tag
        if (top != null && top == TAB_SCREENS[tab.ordinal]) {
            when (val view = scrollTarget?.get()) {
                is RecyclerView -> view.smoothScrollToPosition(0)
                null -> {}
                else -> view.scrollTo(0, 0)
            }
        } else {
            selectTab(tab)
        }
    }

    /** Pops the screens from the lowest viewer (an entry the filter matches) up, so that a new viewer takes its place (MainActivityCallback 10). */
    fun selectTab(filter: BackStackNameFilterAlt.Companion) {
        for (index in 0 until supportFragmentManager.backStackEntryCount) {
            val entry = supportFragmentManager.getBackStackEntryAt(index)
            if (filter.INSTANCE(entry)) {
                supportFragmentManager.popBackStackImmediate(entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                return
            }
        }
    }

    /** A dialog that MainActivityCallback 6 is handed. */
    fun showDialogFragment(dialog: BaseDialogFragment) = showDialog(dialog)

    /** Pops every screen above the current tab's first one. */
    fun clearBackStack() {
        // Home, the base below the stack, is no entry; another tab's first screen is entry 0.
        val first = if (supportFragmentManager.backStackEntryCount > 0 && supportFragmentManager.getBackStackEntryAt(0).name in TAB_SCREENS) 1 else 0
        if (supportFragmentManager.backStackEntryCount > first) {
            supportFragmentManager.popBackStackImmediate(supportFragmentManager.getBackStackEntryAt(first).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /** The loading view follows the app's loading state (MainActivityCallback 1). */
    fun handleResultStatus(status: ResultStatus) {
        binding.loadingView.visibility = if (status == ResultStatus.LOADING) View.VISIBLE else View.GONE
    }

    /** The my-page tab shows a badge for unread notices, the bookshelf tab for its badge and updates. */
    fun refreshBadges() {
        // The bar draws the bookcase tab's badge from loadingState, my page's from refreshingState.
        tabViewModel.loadingState.value = badgeState == true || isUpdate
        tabViewModel.refreshingState.value = viewModel.isExistsNotification.value == true
    }

    /** The forced update leaves the app. */
    fun forceFinish() = finishAndRemoveTask()

    /** finishTask also removes the task from recents. */
    fun finishApp(finishTask: Boolean) {
        if (finishTask) finishAndRemoveTask() else finish()
    }

    override fun showFragment(fragment: Fragment, show: Boolean, addToBackStack: Boolean) {
        // A dialog screen (the enlarged cover) shows as a dialog, so that its dismiss closes it.
        if (fragment is DialogFragment) return showDialog(fragment)
        val name = fragment.javaClass.name
        val transaction = supportFragmentManager.beginTransaction()
        if (show) {
            transaction.add(R.id.fragment_container, fragment, name)
        } else {
            transaction.replace(R.id.fragment_container, fragment, name)
        }
        // The welcome screen is left for good: the tab screen after it becomes the stack's base, so that
        // clearing the stack for a tab never brings the welcome screen (and its hidden tabs) back.
        if (addToBackStack && !(supportFragmentManager.backStackEntryCount == 0 && currentScreen()?.tag == WELCOME_SCREEN && name in TAB_SCREENS)) transaction.addToBackStack(name)
        transaction.commitAllowingStateLoss()
    }

    override fun openMagazine() = selectTab(MainTab.MAGAZINE)

    override fun setBackEnabled(enabled: Boolean) {
        pendingLaunch = !enabled
    }

    override fun popBackStack() = supportFragmentManager.popBackStack()

    override fun showDialog(dialog: DialogFragment) = dialog.show(supportFragmentManager, dialog.javaClass.name)

    // Dialogs leave the host's own state unchanged.
    override fun onDialogDismissed() {}

    override fun setTitle(title: String?) {
        binding.toolbarTitle.text = title
    }

    /** The screen's toolbar type (BaseToolbarFragment.refreshToolbar): it names the control setConfirmAction shows. */
    private var toolbarType = 1

    override fun setToolbarType(type: Int) {
        toolbarType = type
    }

    override fun setToolbarVisible(visible: Boolean) {
        binding.toolbar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setBottomNavigationVisible(visible: Boolean) {
        binding.bottomNavigationView.visibility = if (visible) View.VISIBLE else View.GONE
        overlayView.visibility = binding.bottomNavigationView.visibility
        tabOverlayView.visibility = binding.bottomNavigationView.visibility
    }

    override fun requestFullScreenUpdate() {
        val top = currentScreen() as? BaseToolbarFragment
        fullScreenShown = top?.isFullScreen() == true
        setBottomNavigationVisible(!fullScreenShown && top?.isBottomNavigationVisible != false)
    }

    override fun setSearchBarVisible(visible: Boolean) {
        binding.toolbarSearchButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setDisplayMode(mode: Int) {
        binding.toolbarTitle.maxLines = mode
    }

    override fun setEllipsizeMode(mode: TextUtils.TruncateAt) {
        binding.toolbarTitle.ellipsize = mode
    }

    // Type 2's action is the search button's (onSearchClick); type 3's is the screen's delete (the bought-title page's downloads).
    override fun setConfirmAction(action: (() -> Unit)?) {
        actionButtonAction = action
        if (toolbarType == 3 && action != null) addActionButton(getString(R.string.delete_local_data_confirm_title), action)
    }

    override fun addActionButton(title: String?, action: (() -> Unit)?) {
        binding.toolbarActionButton.text = title
        binding.toolbarActionButton.visibility = View.VISIBLE
        actionButtonAction = action
    }

    override fun clearToolbar() {
        binding.toolbarActionButton.visibility = View.GONE
        actionButtonAction = null
    }

    override fun setMenuLayout(label: String?, onClick: () -> Unit) {
        clearToolbar()
        if (label != null) addActionButton(label, onClick)
    }

    override fun setEnabled(enabled: Boolean) {
        binding.toolbarActionButton.isEnabled = enabled
        binding.toolbarSearchButton.isEnabled = enabled
    }

    // A screen's back key (BaseToolbarFragment.resetToolbar) ends here: the host goes back.
    override fun resetToolbar() = onBack()

    /** Back: a page the welcome screen opened (the one entry, over the welcome as the stack's base) goes back to the welcome. */
    private fun onBack() {
        if (supportFragmentManager.backStackEntryCount == 1 && supportFragmentManager.findFragmentByTag(WELCOME_SCREEN) != null) popBackStack()
        else OnBackByHandlerProcessingRef(this).invoke()
    }

    // The toolbar views are laid out again by the framework; no state depends on the configuration.
    override fun updateConfiguration(newConfig: Configuration) {}

    override fun trackRecyclerView(view: View?) {
        scrollTarget = view?.let { WeakReference(it) }
    }

    override fun init() {
        binding.loadingView.visibility = View.GONE
        homeCreated = true
        // MainActivityAction 3 routes it, posted: home is being created inside a fragment transaction,
        // which the link's screen follows.
        pendingDeepLink?.let { link ->
            pendingDeepLink = null
            MageApplication.instance.launchState.launchParameter = link.uri
            MainActivityAction(this, 3).invoke()
        }
    }

    override fun setup() {
        setToolbarVisible(true)
        setBottomNavigationVisible(true)
    }

    companion object {
        @JvmField
        val initMarker = 0

        private const val BOOKMARK_RESUME = "request_key_bookmark_resume"

        /** The screen the activity reports as shown (MainActivityAction 3). */
        @JvmStatic
        fun updateScreenFlags(activity: MainActivity, screen: Int) = activity.trackScreen(screen)

        /** The first-run screen; it goes on to the home tab by itself once both consents are accepted. */
        private val WELCOME_SCREEN = WelcomeFragment::class.java.name

        /** The first screen of each tab, in MainTab order (each screen's tag is its class name). */
        private val TAB_SCREENS = arrayOf(
            TopMainFragment::class.java.name,
            SerialTopFragment::class.java.name,
            BookcaseFragment::class.java.name,
            MyPageFragment::class.java.name,
            MagazineFragment::class.java.name,
        )
    }
}
