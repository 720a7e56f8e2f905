/*
 * Holds mutable viewer flags, queued callbacks and a set of StepHandler nodes arranged as two
 * trees, with a ConfigurableButtonUpdater built on the step 3 node. Events reach that updater
 * through sendEvent, which maps event numbers 1 to 10 onto ids, and through reset, which rewinds
 * it to its initial state and dispatches -1. Both dispatch only while the updater is not disposed.
 * restartLoading runs and drops any pending reload callback, then starts a cleanup pass that
 * reports through CleanupController. applyLocaleSettings fetches user info and passes it, with
 * this state, to UserInfoLambda.
 */
package app.viewer

import androidx.lifecycle.MutableLiveData
import app.cleanup.CleanupController
import app.cleanup.CleanupTask
import comic.reservation.dialog.UserInfoLambda
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.dialog.ConfigurableButtonUpdater
import app.network.LoadingInfo
import app.network.ResultStatus
import app.util5.HierarchicalState
import ui.extensions.AppUtils
import com.calvotor.mage2.ui.common.activities.MainActivity
import kotlinx.coroutines.launch
import java.util.TimeZone

class ViewerState {
    var isRefreshing: Boolean = false
    /** Free mode: the viewer then reads what is stored on the device, and loads no ads. */
    var isFreeMode: Boolean = false
    var isActive: Boolean = false
    var reloadCallback: (() -> Unit)? = null
    var isReloadPending: Boolean = false
    var pendingAction: (() -> Unit)? = null
    var hasPendingAction: Boolean = false
    var deferredAction: (() -> Unit)? = null
    var hasDeferredAction: Boolean = false
    var pendingMessage: String? = null
    var activity: MainActivity? = null
    /** The link the app was launched with, until MainActivityAction 3 routes it. */
    var launchParameter: android.net.Uri? = null
    var isLoading: Boolean = false
    var installVersion: Int = 1
    val pendingItems: ArrayList<() -> Any> = ArrayList<() -> Any>()
    val deferredLoads: ArrayList<() -> Any> = ArrayList<() -> Any>()
    val statusLive: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val statusLive2: StepHandler
    val episodeLoader: StepHandler
    val pageWaitState: StepHandler
    val thumbLoader: StepHandler
    val searchWaitState: StepHandler
    val history: StepHandler
    val searchLoader: StepHandler
    val pageLoader: StepHandler
    val bookLoader: StepHandler
    val buttonUpdater: ConfigurableButtonUpdater

    companion object {
        fun applyLocaleSettings(r: ViewerState) {
            val mageApplication = AppUtils.getMageApplication()
            val userRepository = mageApplication.repositories.userRepository
            // A userId of 0 is treated as no known user, so the info is requested with the device
            // locale, model, OS version, default time zone and tablet flag.
            val userInfoLiveData = if (userRepository.userId == 0) {
                val localeSettings = mageApplication.localeSettings
                val locale = localeSettings.getLocale()
                val tz = TimeZone.getDefault()
                userRepository.getUserInfoForDevice(locale, localeSettings.model, localeSettings.osVersion, tz, localeSettings.isTablet())
            } else {
                userRepository.getUserInfo()
            }
            userInfoLiveData.observeOnce(UserInfoLambda(userRepository, mageApplication, r))
        }

        fun sendEvent(viewerState: ViewerState, event: Int) {
            // Event numbers map to fixed ids, so 4 gives 10 and 9 gives 200; any number outside 1
            // to 10 throws NullPointerException before anything is dispatched.
            val eventId = when (event) {
                1 -> 1
                2 -> 5
                3 -> 6
                4 -> 10
                5 -> 11
                6 -> 12
                7 -> 100
                8 -> 101
                9 -> 200
                10 -> 300
                else -> throw NullPointerException()
            }
            val configurableButtonUpdater = viewerState.buttonUpdater
            // A disposed updater drops the event without notice.
            if (!configurableButtonUpdater.isDisposed) {
                (configurableButtonUpdater.state as HierarchicalState).dispatch(configurableButtonUpdater, eventId, null as Any?)
            }
        }
    }

    init {
        // Two handler trees: one rooted at step 3, one at step 6
        val background = StepHandler(this, 3)
        // Step 3 has children 4 and 5, step 4 has children 9 and 7, and step 5 has children 2 and
        // 8; the step 6 tree has children 1 and 0.
        this.statusLive2 = StepHandler(this, background, 4)
        this.episodeLoader = StepHandler(this, background, 5)
        this.pageWaitState = StepHandler(this, this.statusLive2, 9)
        this.thumbLoader = StepHandler(this, this.statusLive2, 7)
        this.searchWaitState = StepHandler(this, this.episodeLoader, 2)
        this.history = StepHandler(this, this.episodeLoader, 8)
        this.searchLoader = StepHandler(this, 6)
        this.pageLoader = StepHandler(this, this.searchLoader, 1)
        this.bookLoader = StepHandler(this, this.searchLoader, 0)
        // Only the step 3 root goes to the button updater; the step 6 tree is held only through
        // searchLoader, pageLoader and bookLoader.
        this.buttonUpdater = ConfigurableButtonUpdater(background)
    }

    fun restartLoading() {
        // The callback is cleared after it runs, so a second restart does not run it again unless
        // it is set anew.
        this.isReloadPending = false
        this.reloadCallback?.invoke()
        this.reloadCallback = null
        // The request count is raised and LOADING is posted before the registry observes the
        // mediator, so the mediator starts from the loading state when the cleanup task is
        // launched.
        CleanupController.requestCount++
        val fetchLiveData = CleanupController.statusLive
        val loadingInfo = LoadingInfo(ResultStatus.LOADING, null, null)
        fetchLiveData.value = loadingInfo
        val registry = CleanupController.lazyRegistry.value
        registry.observe(fetchLiveData.toMediatorLiveData())
        AppUtils.getMageApplication().applicationScope.launch(block = CleanupTask())
    }

    fun reset() {
        val configurableButtonUpdater = this.buttonUpdater
        val initial = configurableButtonUpdater.initialState
        // The state returns to the initial one before -1 is dispatched, so the initial state
        // handles that event. deferredLoads is kept.
        configurableButtonUpdater.state = initial
        // Only pendingItems and isRefreshing are reset here; pending and deferred actions, the
        // reload state and the other flags keep their values.
        this.pendingItems.clear()
        this.isRefreshing = false
        if (!configurableButtonUpdater.isDisposed) {
            (configurableButtonUpdater.state as HierarchicalState).dispatch(configurableButtonUpdater, -1, null as Any?)
        }
    }
}
