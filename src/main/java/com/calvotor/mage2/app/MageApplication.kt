/*
 * Starts the app process and wires its services. The constructor publishes the object through the
 * companion, and onCreate passes control to performOnCreate, which sets up preferences, Firebase
 * Analytics, Karte, Adjust and AppLovin, then queues the deferred launch task, in that order.
 * initializeServices sets up the image caches and the API client defaults. It reads
 * AppPreferences, so it must run after performOnCreate. Process-wide state lives in static
 * holders, each guarded by its own initialized flag so that repeated calls leave it alone.
 */
package com.calvotor.mage2.app

import analytics.BufferWriter
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.viewer.AdjustLifecycleCallbacks
import app.viewer.AppInitTask
import app.viewer.DeepLinkRouter
import app.viewer.DeviceInfo
import app.viewer.ViewerState
import app.viewmodel.BillingViewModel
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.infrastructure.ApiClient
import component.AppComponent
import decoder.DecodeTaskPool
import app.imagecache.BitmapCache
import app.imagecache.ImageCache
import app.imagecache.ImageFileCache
import app.imagecache.MemoryImageCache
import io.karte.android.KarteApp
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.network.HashHeaderFactory
import app.network.NetworkManager
import app.network.ServerTimeSync
import app.prefs.AppPreferences
import app.util5.HierarchicalState
import ui.extensions.AppUtils

class MageApplication : Application() {
    init {
        // Publishes the object at construction, before onCreate runs.
        instance = this
    }

    /**
     * No dispatcher is given, so coroutines launched here run on Dispatchers.Default. The
     * SupervisorJob keeps one failing child from cancelling the others.
     */
    @JvmField
    val appScope = CoroutineScope(
        SupervisorJob()
    )
    val activityCallbacks = ViewerState()
    @JvmField
    val analyticsTracker = AppComponent()
    val adTracker = DeepLinkRouter()
    @JvmField
    val localeSettings = DeviceInfo(this)
    /**
     * At most eight coroutines from this scope run on the IO pool at once. Further ones wait for a
     * free slot.
     */
    val ioScope = CoroutineScope(
        Dispatchers.IO.limitedParallelism(8) + SupervisorJob()
    )
    var karteSession: BillingViewModel? = null
    /** The same scope and container under the names other callers use. */
    val applicationScope get() = appScope
    val backgroundScope get() = ioScope
    val repositories get() = analyticsTracker
    val launchState get() = activityCallbacks
    val analyticsListener get() = analyticsTracker
    val services get() = analyticsTracker

    fun getAnalyticsTracker(): AppComponent = analyticsTracker

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/calvotor/mage2/app/MageApplication;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        performOnCreate(this)
    }

    /**
     * Lets the static performOnCreate run Application.onCreate, because super cannot be called
     * from a companion object.
     */
    private fun superOnCreate() {
        super.onCreate()
    }

    fun initializeServices() {
        val baseContext = baseContext
        // enabled is set only after every cache field is assigned, so a second call skips the
        // whole block.
        if (!ImageCache.enabled) {
            val cacheSize = MemoryImageCache.maxCacheSize
            // The memory LRU has its own flag, so it is created at most once even when this block
            // runs again.
            if (!MemoryImageCache.lruInitialized) {
                MemoryImageCache.lruCache = BitmapCache(cacheSize)
                MemoryImageCache.lruInitialized = true
            }
            ImageCache.mainHandler = Handler(Looper.getMainLooper())
            ImageCache.permanentCache = ImageFileCache(baseContext, 0)
            ImageCache.temporaryCache = ImageFileCache(baseContext, 1)
            ImageCache.imageDecoder = DecodeTaskPool(10)
            ImageCache.cacheDeleteLock = ReentrantLock()
            ImageCache.enabled = true
        }

        if (!NetworkManager.isInitialized) {
            // The system property mage.api.baseUrl points the app at another server.
            NetworkManager.baseUrl = System.getProperty(ApiClient.baseUrlKey, "https://api.comicapp.example")
            // AppPreferences is set up in performOnCreate, so run this after it. 0 means no user yet.
            NetworkManager.userId = AppPreferences.userId.takeUnless { it == 0 }?.toString()
            val companion = ApiClient.Companion
            // These are set on the companion, so they apply process-wide rather than per client.
            // isInitialized is raised only after all of them are assigned.
            companion.defaultBasePath = NetworkManager.baseUrl
            companion.defaultParams["platform"] = "2"
            companion.defaultParams["version"] = "6.9.1"
            companion.networkTimeCallback = ServerTimeSync.instance
            companion.getCustomHeaderFromParamsCallback = HashHeaderFactory.instance
            NetworkManager.isInitialized = true
        }
    }

    companion object {
        /**
         * Set by both the constructor and performOnCreate. Reading it before either has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MageApplication

        /** Kotlin callers also reach the instance as getInstance() and mageApplication. */
        @JvmName("requireInstance")
        fun getInstance(): MageApplication = instance

        /**
         * Assigning to this alias replaces instance itself.
         */
        var mageApplication: MageApplication
            get() = instance
            set(value) {
                instance = value
            }

        @JvmStatic
        fun performOnCreate(app: MageApplication) {
            app.superOnCreate()
            // Assigned before the services below start, so anything they call that reads the
            // companion sees this object.
            instance = app

            // 設定の初期化
            val baseContext = app.baseContext
            if (!AppPreferences.initialized) {
                // Preferences come from a private SharedPreferences file named Settings. The flag
                // keeps a second run from replacing them.
                val sharedPreferences = baseContext.getSharedPreferences("Settings", Context.MODE_PRIVATE)
                AppPreferences.prefs = sharedPreferences
                AppPreferences.initialized = true
            }

            // Firebase
            val application = AppUtils.getMageApplication()
            if (!BufferWriter.isInitialized) {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
                BufferWriter.firebaseAnalytics = firebaseAnalytics
                firebaseAnalytics.appInstanceId.addOnCompleteListener { }
                BufferWriter.isInitialized = true
            }

            KarteApp.setup(app)

            val config = AdjustConfig(
                app,
                app.resources.getString(R.string.adjust_key),
                AdjustConfig.ENVIRONMENT_PRODUCTION
            )
            // Returning true lets the Adjust SDK open a deferred deep link it receives.
            config.setOnDeeplinkResponseListener { true }
            Adjust.onCreate(config)
            app.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())

            // AppLovin starts with MAX mediation. The completion block is empty, so startup does
            // not wait for it.
            AppLovinSdk.getInstance(app)
                .initialize(
                    AppLovinSdkInitializationConfiguration.builder(
                        app.resources.getString(R.string.applovin_sdk_key),
                        app
                    ).setMediationProvider(AppLovinMediationProvider.MAX)
                        .build()
                ) {
                }

            app.activityCallbacks.deferredLoads += AppInitTask(1, app)
            val dialogState = app.activityCallbacks.buttonUpdater
            // The dispatch runs only while buttonUpdater is not disposed. Its state must be a
            // HierarchicalState, or the cast throws ClassCastException.
            if (!dialogState.isDisposed) {
                (dialogState.state as HierarchicalState).dispatch(dialogState, -1, null)
            }

            // Leaves a breadcrumb in Crashlytics reports once startup has finished.
            FirebaseCrashlytics.getInstance().log("Application::onCreate")
        }
    }
}
