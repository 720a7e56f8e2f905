package com.calvotor.mage2.app

import action.StartAction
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
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.infrastructure.ApiClient
import component.AppComponent
import container.AppContainer
import decoder.DecodeTaskPool
import imagecache.DiskImageCache
import app.imagecache.ImageCache
import app.imagecache.MemoryImageCache
import imagecache.MemoryLruCache
import io.karte.android.KarteApp
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import loader.LoadTaskPool
import app.network.HashHeaderFactory
import app.network.NetworkManager
import app.network.ServerTimeSync
import app.prefs.AppPreferences
import ui.extensions.AppUtils

class MageApplication : Application() {
    init {
        // Set as soon as the object is constructed, so the instance is available before onCreate
        // runs; performOnCreate assigns it again.
        instance = this
    }

    /**
     * No dispatcher is given, so work launched here runs on Dispatchers.Default; SupervisorJob
     * keeps one failed child from cancelling the others.
     */
    val appScope = CoroutineScope(
        SupervisorJob()
    )
    val activityCallbacks = ViewerState()
    val analyticsTracker = AppComponent()
    val adTracker = DeepLinkRouter()
    val localeSettings = DeviceInfo(this)
    /**
     * At most 8 IO tasks from this scope run at once; failures stay isolated by the SupervisorJob.
     */
    val ioScope = CoroutineScope(
        Dispatchers.IO.limitedParallelism(8) + SupervisorJob()
    )
    var karteSession: BillingViewModel? = null

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/calvotor/mage2/app/MageApplication;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        // All startup work lives in performOnCreate, which has to reach super.onCreate through
        // superOnCreate.
        performOnCreate(this)
    }

    private fun superOnCreate() {
        super.onCreate()
    }

    /**
     * Each block is guarded by its own isInitialized flag, set only after every field is assigned,
     * so repeat calls do nothing.
     */
    fun initializeServices() {
        val baseContext = baseContext
        if (!ImageCache.isInitialized) {
            val cacheSize = MemoryImageCache.cacheSize
            // The memory cache has its own flag and is never rebuilt, even when ImageCache is set
            // up again.
            if (!MemoryImageCache.isInitialized) {
                MemoryImageCache.cache = MemoryLruCache(cacheSize)
                MemoryImageCache.isInitialized = true
            }
            ImageCache.mainHandler = Handler(Looper.getMainLooper())
            ImageCache.primaryCache = DiskImageCache(baseContext, 0)
            ImageCache.secondaryCache = DiskImageCache(baseContext, 1)
            ImageCache.loadTaskPool = LoadTaskPool(10)
            ImageCache.decodeTaskPool = DecodeTaskPool(10)
            ImageCache.lock = ReentrantLock()
            ImageCache.isInitialized = true
        }

        if (!NetworkManager.isInitialized) {
            // The system property mage.api.baseUrl points the app at another server.
            NetworkManager.baseUrl = System.getProperty(ApiClient.baseUrlKey, "https://api.comicapp.example")
            // AppPreferences is set up in performOnCreate, so run this after it. 0 means no user yet.
            NetworkManager.userId = AppPreferences.userId.takeUnless { it == 0 }?.toString()
            val companion = ApiClient.Companion
            // baseUrl must be assigned before it is copied into ApiClient's default path.
            companion.defaultBasePath = NetworkManager.baseUrl
            companion.defaultParams["platform"] = "2"
            companion.defaultParams["version"] = "6.9.1"
            companion.networkTimeCallback = ServerTimeSync.instance
            companion.getCustomHeaderFromParamsCallback = HashHeaderFactory.instance
            NetworkManager.isInitialized = true
        }
    }

    companion object {
        lateinit var instance: MageApplication

        @JvmStatic
        fun performOnCreate(app: MageApplication) {
            // super.onCreate must run before any other startup step.
            app.superOnCreate()
            instance = app

            // 設定の初期化
            val baseContext = app.baseContext
            if (!AppPreferences.isInitialized) {
                // Private "Settings" file; it must be set before anything reads AppPreferences.
                val sharedPreferences = baseContext.getSharedPreferences("Settings", Context.MODE_PRIVATE)
                AppPreferences.preferences = sharedPreferences
                AppPreferences.isInitialized = true
            }

            // Firebase
            val application = AppUtils.getMageApplication()
            if (!BufferWriter.isInitialized) {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
                BufferWriter.firebaseAnalytics = firebaseAnalytics
                // Requests the app instance id; the result is ignored.
                firebaseAnalytics.appInstanceId.addOnCompleteListener { }
                BufferWriter.isInitialized = true
            }

            KarteApp.setup(app)

            val config = AdjustConfig(
                app,
                app.resources.getString(R.string.adjust_key),
                AdjustConfig.ENVIRONMENT_PRODUCTION
            )
            // Returning true lets Adjust open the received deferred deep link itself.
            config.setOnDeeplinkResponseListener { true }
            Adjust.onCreate(config)
            app.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())

            AppLovinSdk.getInstance(app)
                .initialize(
                    AppLovinSdkInitializationConfiguration.builder(
                        app.resources.getString(R.string.applovin_sdk_key),
                        app
                    ).setMediationProvider(AppLovinMediationProvider.MAX)
                        .build()
                ) {
                }

            app.activityCallbacks.handlers += AppInitTask(1, app)
            val dialogState = app.activityCallbacks.dialogState
            // Guarded so the dialog state is started only once.
            if (!dialogState.isStarted) {
                (dialogState.startAction as StartAction).start(dialogState, -1, null)
            }

            // Tracked last, after every SDK and cache above is set up.
            AppContainer.get().component.track("Application::onCreate")
        }
    }
}
