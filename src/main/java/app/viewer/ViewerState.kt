package app.viewer

import androidx.lifecycle.MutableLiveData
import app.cleanup.ReloadJob
import app.cleanup.ReloadState
import comic.reservation.dialog.ReservationLambda
import app.db.persistent.LiveDataExtensions
import app.dialog.ConfigurableButtonUpdater
import app.network.LoadingInfo
import app.network.ResultStatus
import app.util5.HierarchicalState
import app.util3.AppUtils
import com.calvotor.mage2.ui.common.activities.MainActivity
import kotlinx.coroutines.launch
import java.util.TimeZone

/**
 * Holds viewer flags plus two StepHandler trees. buttonUpdater is driven by dispatching ids to its
 * HierarchicalState.
 */
class ViewerState {
    var isRunning: Boolean = false
    var isActive: Boolean = false
    var reloadCallback: (() -> Unit)? = null
    var isReloadPending: Boolean = false
    var pendingAction: (() -> Unit)? = null
    var hasPendingAction: Boolean = false
    var deferredAction: (() -> Unit)? = null
    var hasDeferredAction: Boolean = false
    var pendingMessage: String? = null
    var activity: MainActivity? = null
    var isLocked: Boolean = false
    var currentStep: Int = 1
    val eventQueue: ArrayList<Any> = ArrayList<Any>()
    val eventHistory: ArrayList<Any> = ArrayList<Any>()
    val textParser: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val textFormatter: StepHandler
    val fonts: StepHandler
    val stateMachine: StepHandler
    val lifecycleLoader: StepHandler
    val globals: StepHandler
    val titleFetchDelay: StepHandler
    val standaloneHandler: StepHandler
    val standaloneLeafHandler: StepHandler
    val standaloneBaseHandler: StepHandler
    val buttonUpdater: ConfigurableButtonUpdater

    companion object {
        fun applyLocaleSettings(r: ViewerState) {
            val mageApplication = AppUtils.getMageApplication()
            val userRepository = mageApplication.repositories.userRepository
            // A userId of 0 sends device details instead: locale, model, OS version, default time
            // zone and the tablet flag.
            val userInfoLiveData = if (userRepository.userId == 0) {
                val localeSettings = mageApplication.localeSettings
                val locale = localeSettings.getLocale()
                val tz = TimeZone.getDefault()
                val isTablet = localeSettings.isTablet()
                val osVersion = localeSettings.osVersion
                userRepository.getUserInfoForDevice(locale, localeSettings.model, osVersion, tz, isTablet)
            } else {
                userRepository.getUserInfo()
            }
            LiveDataExtensions.observeResult(userInfoLiveData, ReservationLambda(userRepository, mageApplication, r, 1))
        }

        /**
         * Maps events 1 to 10 onto dispatch ids, so 4 gives 10 and 9 gives 200. Any other value
         * throws NullPointerException, and a disposed updater receives nothing.
         */
        fun sendEvent(viewerState: ViewerState, event: Int) {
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
            if (!configurableButtonUpdater.isDisposed) {
                (configurableButtonUpdater.state as HierarchicalState).dispatch(configurableButtonUpdater, eventId, null as Any?)
            }
        }
    }

    init {
        // Two handler trees: one rooted at step 3, one at step 6
        val background = StepHandler(this, 3)
        this.textFormatter = StepHandler(this, background, 4)
        this.fonts = StepHandler(this, background, 5)
        this.stateMachine = StepHandler(this, this.textFormatter, 9)
        this.lifecycleLoader = StepHandler(this, this.textFormatter, 7)
        this.globals = StepHandler(this, this.fonts, 2)
        this.titleFetchDelay = StepHandler(this, this.fonts, 8)
        this.standaloneHandler = StepHandler(this, 6)
        this.standaloneLeafHandler = StepHandler(this, this.standaloneHandler, 1)
        this.standaloneBaseHandler = StepHandler(this, this.standaloneHandler, 0)
        // The updater is built on the step-3 root, not on the step-6 tree.
        this.buttonUpdater = ConfigurableButtonUpdater(background)
    }

    fun restartLoading() {
        this.isReloadPending = false
        // The callback runs at most once, because it is cleared after invoking and a second
        // restart finds null.
        val reloadCallback = this.reloadCallback
        reloadCallback?.invoke()
        this.reloadCallback = null
        ReloadState.requestCount++
        val fetchLiveData = ReloadState.loadingStatus
        // LOADING is set and registered before the job is launched.
        val loadingInfo = LoadingInfo(ResultStatus.LOADING, null, null)
        fetchLiveData.value = loadingInfo
        val registry = ReloadState.statusRegistry
        registry.observe(LiveDataExtensions.toStatus(fetchLiveData))
        val mageApplication = AppUtils.getMageApplication()
        val job = ReloadJob(2, null)
        mageApplication.applicationScope.launch(block = job)
    }

    fun reset() {
        val configurableButtonUpdater = this.buttonUpdater
        val initial = HierarchicalState.INITIAL
        // The state returns to INITIAL before -1 is dispatched, so the initial state handles that
        // event. eventHistory is kept.
        configurableButtonUpdater.state = initial
        this.eventQueue.clear()
        this.isRunning = false
        if (!configurableButtonUpdater.isDisposed) {
            (configurableButtonUpdater.state as HierarchicalState).dispatch(configurableButtonUpdater, -1, null as Any?)
        }
    }
}
