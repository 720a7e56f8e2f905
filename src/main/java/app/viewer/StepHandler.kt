/*
 * Runs every step of the viewer's startup state machine from one class, with the integer kind
 * choosing how each hook behaves. handleEvent either moves the machine to another state held on
 * owner, invokes a callback, or deactivates the node. onEnter does each step's side work: storing
 * the rollout event, starting the app-boot request, loading database content or the cleanup
 * result, and applying locale settings. Those results come back through observers that carry a
 * DeferredAction. Kinds 3 to 6 consume no events and only route onward from onInit or onDestroy.
 */
package app.viewer

import androidx.lifecycle.MutableLiveData
import app.cleanup.CleanupController
import app.cleanup.CleanupLoader
import app.cleanup.CleanupTask
import app.database.DatabaseProvider
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResultStatus
import app.prefs.AppPreferences
import app.repository.AppBootTask
import app.repository.ResponseMapper2
import app.tracking.EventDispatcher
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.util5.HierarchicalState
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import androidx.lifecycle.LiveData
import kotlinx.coroutines.launch

/**
 * One node of the viewer's hierarchical state machine; [kind] selects which step it implements.
 */
class StepHandler(
    val owner: ViewerState,
    parent: HierarchicalState,
    val kind: Int,
) : HierarchicalState(parent) {

    // Defaults the parent to the root state
    constructor(owner: ViewerState, kind: Int) : this(owner, HierarchicalState.rootState, kind)

    /**
     * Returning true means this node handled the event, and false means it did not.
     */
    override fun handleEvent(eventId: Int, params: Any?): Boolean {
        return when (kind) {
            0 -> when {
                eventId == 12 -> { transitionTo(owner.episodeLoader); true }
                // Event 300 carries a callback that takes a NetworkState. Kind 0 answers OFFLINE
                // and kind 1 answers ONLINE. A params value that is not a function is skipped, but
                // the event still counts as handled.
                eventId == 300 -> { (params as? (NetworkState) -> Unit)?.invoke(NetworkState.OFFLINE); true }
                else -> false
            }
            1 -> when {
                eventId == 100 -> { transitionTo(owner.pageLoader); true }
                eventId == 300 -> { (params as? (NetworkState) -> Unit)?.invoke(NetworkState.ONLINE); true }
                else -> false
            }
            2 -> when {
                eventId == 10 -> {
                    // isActive is cleared here and set on event 100. Kind 6's onInit reads it to
                    // choose between pageLoader and bookLoader.
                    owner.isActive = false
                    transitionTo(owner.history)
                    true
                }
                eventId == 200 -> { transitionTo(this); true }
                eventId == 100 -> { owner.isActive = true; transitionTo(owner.searchLoader); true }
                else -> false
            }
            3, 4, 5, 6 -> false  // Transition-only nodes
            7 -> when {
                eventId == 6 -> { deactivate(); true }
                eventId == 5 -> {
                    // If a cleanup is pending, statusLive is set to LOADING and fed to the
                    // registry through a mediator, then CleanupTask runs on the application scope.
                    // Otherwise owner restarts loading directly.
                    if (CleanupController.isPending) {
                        val statusLive = CleanupController.statusLive
                        statusLive.value = LoadingInfo(ResultStatus.LOADING, null, null)
                        CleanupController.lazyRegistry.value.observe(statusLive.toMediatorLiveData())
                        val app = ui.extensions.AppUtils.getMageApplication()
                        app.appScope.launch(block = CleanupTask())
                    } else {
                        owner.restartLoading()
                    }
                    true
                }
                else -> false
            }
            8 -> when {
                eventId == 11 -> {
                    // A/B test data serialization (fire-and-forget background work)
                    val opposeApp = FirebaseRemoteConfig.getInstance()
                    val configMap = mutableMapOf<String, Any?>()
                    // Every remote config value is turned into its string form, so the whole map
                    // can be serialised by Moshi's reflective Kotlin adapter.
                    for ((key, value) in opposeApp.all) {
                        configMap[key] = value.asString()
                    }
                    val moshi = Moshi.Builder()
                        .addLast(KotlinJsonAdapterFactory())
                        .build()

                    val jsonStr = moshi.adapter(Map::class.java).toJson(configMap)
                    val app = ui.extensions.AppUtils.getMageApplication()
                    val config = app.localeSettings
                    // The report is launched on the application scope and not awaited, so
                    // deactivate runs at once and the event counts as handled whatever the
                    // report's outcome.
                    app.appScope.launch { AdjustReporter(config, jsonStr).report() }
                    deactivate()
                    true
                }
                eventId == 200 -> { ViewerState.applyLocaleSettings(owner); true }
                else -> false
            }
            else -> when {
                // Any kind not listed above, including negative ones, handles event 1 by running
                // each deferred load in list order and then moving to thumbLoader.
                eventId == 1 -> {
                    val deferredLoadList = owner.deferredLoads
                    for (block in deferredLoadList) {
                        block()
                    }
                    transitionTo(owner.thumbLoader)
                    true
                }
                else -> false
            }
        }
    }

    override fun onEnter() {
        when (kind) {
            0 -> {
                owner.isRefreshing = true
                owner.isLoading = true
                val rolloutValue = AppPreferences.rolloutFlag
                // A true rollout flag gives code 2 and the string "1", and false gives code 3 and
                // "2". Code 1 and the throwing branch cannot be reached from these two inputs.
                val rolloutCode = if (rolloutValue) 2 else 3
                val rolloutStr = when (rolloutCode) {
                    1 -> "0"
                    2 -> "1"
                    3 -> "2"
                    else -> throw NullPointerException()
                }
                EventDispatcher.store(
                    type = 1,
                    name = 13,
                    value = rolloutStr,
                )
                EventDispatcher.identifyUser()
                // Pending items run only after the rollout event is stored and the user is
                // identified.
                for (block in owner.pendingItems) {
                    block()
                }
            }
            1 -> {
                owner.isRefreshing = false
                owner.isLoading = true
                EventDispatcher.store(
                    type = 1,
                    name = 13,
                    value = "0",
                )
                for (block in owner.pendingItems) {
                    block()
                }
                // Unlike kind 0, kind 1 also issues the app-boot request, and AppBootObserver with
                // mode 1 observes its result once.
                val liveData = NetworkManager.request(
                    AppBootTask(1, null) as suspend () -> Any?, ResponseMapper2.appBootIdentity as (Any?) -> Any?
                )
                liveData.observeOnce(AppBootObserver(owner, 1))
            }
            2 -> {
                // statusLive is handed to the status registry and marked LOADING here; kind 6's
                // onEnter later sets it to SUCCESS.
                ui.extensions.AppUtils.getMageApplication().repositories.statusRegistry.observe(owner.statusLive)
                owner.statusLive.value = ResultStatus.LOADING
                // A user id of 0 counts as unset, so user_id is added to the shared API default
                // params only for nonzero ids.
                if (AppPreferences.userId != 0) {
                    val userIdStr = AppPreferences.userId.toString()
                    ApiClient.defaultParams["user_id"] = userIdStr
                }
                val callback = DeferredAction(owner, 1)
                val result = MutableLiveData<LoadingInfo<*>>()
                DatabaseProvider.getParametersDatabase(null).load(ResponseMapper2.hasAnyContentCheck, result)
                // observeForever attaches this observer without a lifecycle owner.
                // LoadResultObserver receives the database result together with a DeferredAction
                // in mode 1.
                result.observeForever(LoadResultObserver(kind = 0, result = result, callback = callback))
            }
            6 -> {
                owner.statusLive.value = ResultStatus.SUCCESS
            }
            7 -> {
                val callback = DeferredAction(owner, 0)
                val cleanupResult = MutableLiveData<LoadingInfo<*>>()
                cleanupResult.value = LoadingInfo(ResultStatus.LOADING, null, null)
                // If the tutorial was already viewed, the LOADING value is replaced at once by
                // SUCCESS carrying true, and CleanupLoader never starts.
                if (AppPreferences.viewerTutorialViewed) {
                    cleanupResult.value = LoadingInfo(ResultStatus.SUCCESS, true, null)
                } else {
                    val app = ui.extensions.AppUtils.getMageApplication()
                    app.appScope.launch(block = CleanupLoader(cleanupResult))
                }
                // The observer gets the same LiveData plus a DeferredAction in mode 0, so it sees
                // every value posted to cleanupResult from here on.
                cleanupResult.observeForever(LiveDataObserver(cleanupResult as LiveData<Any?>, owner, callback, 0))
            }
            8 -> {
                ViewerState.applyLocaleSettings(owner)
            }
        }
    }

    /**
     * Kinds 3 and 4 route onward here, kind 5 deactivates, and all other kinds do nothing on
     * destroy.
     */
    override fun onDestroy() {
        when (kind) {
            3 -> transitionTo(owner.searchLoader)
            4 -> transitionTo(owner.episodeLoader)
            5 -> deactivate()
        }
    }

    override fun onInit() {
        when (kind) {
            3 -> {
                // The stored code is copied into previousVersionCode before it is overwritten
                // below, so the comparison uses the value saved on the last run.
                AppPreferences.previousVersionCode = AppPreferences.savedVersionCode
                // With 10_609_010 as the current code: a previous code equal to it gives 2. A
                // previous code of -1 with user id 0, or any higher code, gives 1. A lower code
                // such as 10_600_000, or -1 with a nonzero user id, gives 3.
                owner.installVersion = if (10_609_010 == AppPreferences.previousVersionCode) {
                    2
                } else if (AppPreferences.previousVersionCode == -1 && AppPreferences.userId == 0 || 10_609_010 <= AppPreferences.previousVersionCode) {
                    1
                } else {
                    3
                }
                AppPreferences.savedVersionCode = 10_609_010
                transitionTo(owner.statusLive2)
            }
            4 -> transitionTo(owner.pageWaitState)
            5 -> transitionTo(owner.searchWaitState)
            6 -> {
                // When isActive is true the machine goes to pageLoader, and otherwise to
                // bookLoader.
                if (owner.isActive) {
                    transitionTo(owner.pageLoader)
                } else {
                    transitionTo(owner.bookLoader)
                }
            }
        }
    }
}
