/*
 * Gives one class many unrelated jobs: each constructor stores a kind code and fills two untyped
 * slots, and each method casts those slots to the types its job needs. These jobs include a
 * view-binding root, pass-through for ad-renderer and ad-show callbacks, install-referrer
 * handling, a subtitle cue timeline, a transport backend registry, building rollout assignments,
 * and billing event logging. Several methods fill a slot on first use and reuse it afterwards:
 * lookupBackend caches its backend map in second, getInstallationFile caches its File in first,
 * and getCachedMap snapshots first into second. Installation records are written by
 * saveInstallation and read back by readInstallation through the same lazily resolved file. A
 * method called on an instance built for a different job fails with a ClassCastException.
 */
package app.data

import app.ads2.AdLoadErrorListener
import app.ads2.AdImage
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.database.Cursor
import android.os.BaseBundle
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.amoad.AMoAdError
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.calvotor.mage2.R
import com.facebook.login.LoginClient
import com.facebook.login.WebLoginMethodHandler
import com.facebook.login.WebViewLoginMethodHandler
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.internal.play_billing.zzay
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzga
import com.google.android.gms.internal.play_billing.zzge
import com.google.android.gms.internal.play_billing.zzgt
import com.google.android.gms.internal.play_billing.zzgu
import com.google.android.gms.internal.play_billing.zzhd
import com.google.android.gms.internal.play_billing.zzhe
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.f0
import com.moloco.sdk.internal.publisher.p0_2
import com.moloco.sdk.internal.publisher.r0_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.Z_2
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerPageView
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.adshow.AdShowListeners
import app.billing.LogTransportHolder
import app.common.SharedCallback
import app.coroutines.CoroutineLauncher
import app.crash.CrashGuard
import app.enums.EnumIndex
import app.firebase.AppHandle
import app.flow.ValueCollector
import app.flow.ValueStream
import app.functions.Loader
import app.ids.IdProvider
import app.installations.InstallationEntity
import app.loading.LoadRequestTask
import app.logging.LogHelper
import app.media.text.CueTimeline
import app.media.text.SubtitleCue
import app.media.util.Checks
import app.media.util.MediaUtil
import app.remoteconfig.ConfigCache
import app.remoteconfig.ConfigClientException
import app.remoteconfig.ConfigSnapshot
import app.network.LoadingInfo as Resource
import app.network.ResultStatus as Status
import app.rollouts.RolloutAssignment
import app.rollouts.RolloutAssignmentBuilder
import app.rollouts.RolloutsSnapshot
import app.text.StringMatcher
import app.transport.Destinations
import app.transport.EventTransportRuntime
import app.transport.PayloadEncoding
import app.util.AppUtils as Utils

// One class serving many small roles; `kind` tells which role an instance plays
// and what `first` and `second` hold.
class ClickableSurfaceUpdater : CueTimeline, ViewBinding, AdLoadErrorListener, SharedCallback, InstallReferrerStateListener,
    com.facebook.internal.L_2, p0_2, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.c_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.s_2, ValueStream<Any?> {
    /**
     * Main slot; what it holds depends on the constructor, for example a HashMap, a Context, a
     * database, a listener, an array of cues or a File that is created lazily.
     */
    @JvmField
    var first: Any? = null
    /**
     * Second slot; some methods fill it lazily and then read the cached value, such as the backend
     * map in lookupBackend and the unmodifiable copy in getCachedMap.
     */
    @JvmField
    var second: Any? = null
    /**
     * Set once at construction; getRoot and the ad-renderer callbacks a, d and m branch on it.
     */
    @JvmField
    val kind: Int

    /**
     * Kind 12 and any kind without its own case start with an empty HashMap in first, kind 27
     * takes the application and its container, and kind 29 leaves both slots null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> first = HashMap<Any?, Any?>()
            27 -> {
                Utils.getApplication().also {
                    first = it
                    second = it.appContainer
                }
            }
            29 -> Unit
            else -> {
                first = HashMap<Any?, Any?>()
                second = null
            }
        }
    }

    /**
     * Stores both slots exactly as given, with no checks against the kind.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Takes the same slots as the three-argument constructor, with the arguments in a different
     * order.
     */
    constructor(second: Any?, flag: Boolean, first: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Kind 21: first keeps the caller's listener, and second gets the wrapped listener that the
     * onAd* methods and f forward to.
     */
    constructor(
        adShowListener: AdShowListener,
        appLifecycleTrackerService: com.moloco.sdk.internal.services.r_2,
        customUserEventBuilderService: com.moloco.sdk.internal.services.events.c_2,
        firstHandler: f0?,
        secondHandler: f0?,
        adFormatType: AdFormatType
    ) {
        this.kind = 21
        this.first = adShowListener
        this.second = AdShowListeners.create(
            adShowListener, appLifecycleTrackerService, customUserEventBuilderService,
            firstHandler, secondHandler, adFormatType
        )
    }

    /**
     * Kind 19: the id provider is paired with a counter that starts at zero.
     */
    constructor(idProvider: IdProvider) {
        this.kind = 19
        this.first = idProvider
        this.second = AtomicLong(0L)
    }

    /**
     * Kind 28: the database is paired with its own ReentrantLock.
     */
    constructor(database: RoomDatabase) {
        this.kind = 28
        this.first = database
        this.second = ReentrantLock()
    }

    /**
     * Kind 0: second holds a DatabaseTask built over the same database, with code 13.
     */
    constructor(database: PersistentDatabase) {
        this.kind = 0
        this.first = database
        this.second = DatabaseTask(database, 13)
    }

    /**
     * Kind 5: the layout becomes the root returned by getRoot, and the button goes in second.
     */
    constructor(layout: ConstraintLayout, button: Button, label: TextView) {
        this.kind = 5
        this.first = layout
        this.second = button
    }

    /**
     * Kind 15: second stays null until the first lookupBackend call replaces it with the backend
     * map.
     */
    constructor(context: Context) {
        this.kind = 15
        this.second = null
        this.first = context
    }

    /**
     * Kind 2: first stays null until getInstallationFile builds the installation File from this
     * handle.
     */
    constructor(app: AppHandle) {
        this.kind = 2
        this.second = app
    }

    /**
     * Kind 16 (billing logger): first holds the log context that logEvent and logEventError attach
     * to every message.
     */
    constructor(context: Context, logContext: zzgu) {
        this.kind = 16
        val transportHolder = LogTransportHolder(3)
        try {
            EventTransportRuntime.initialize(context)
            // The lambda converts each event through zzay.zzc before it is sent on the transport.
            transportHolder.transport = EventTransportRuntime.getInstance().newFactory(Destinations.PRIMARY)
                .getTransport("PLAY_BILLING_LIBRARY", PayloadEncoding("proto")) { event -> (event as zzay).zzc() }
        } catch (e: Throwable) {
            // A failed transport setup is not rethrown; the holder is only marked disabled, so
            // construction still succeeds.
            transportHolder.disabled = true
        }
        this.second = transportHolder
        this.first = logContext
    }

    /**
     * Kind 26: only one slot ends up non-null, first for a plain messenger binder and second for a
     * compat binder; any other descriptor is logged and rejected with RemoteException.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        this.kind = 26
        val d = binder.interfaceDescriptor
        if ("android.os.IMessenger" == d) {
            first = Messenger(binder)
            second = null
        } else {
            if ("com.google.android.gms.iid.IMessengerCompat" != d) {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: $d")
                throw RemoteException()
            }
            second = zzd(binder)
            first = null
        }
    }

    /**
     * Kinds 22 and 23 pass the call to the listener in first; any other kind first launches an h_2
     * task built from the object in first, then notifies the listener in second.
     */
    override fun a() {
        when (kind) {
            22 -> {
                (first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.c_2?)?.a()
            }
            23 -> {
                val listener: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.l_2? =
                    first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.s_2?
                listener?.a()
            }
            else -> {
                val ad = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.c_2
                val renderer = ad.d
                val communicationHub = ad.c
                val task = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.h_2(
                    renderer, communicationHub, null
                )
                CoroutineLauncher.launch(renderer.c, null, 0, task, 3)
                (second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.c_2?)?.a()
            }
        }
    }

    /**
     * Kind 23 also calls destroy on second after notifying the listener, so it releases the object
     * in second after reporting the error.
     */
    override fun d(internalError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2) {
        when (kind) {
            22 -> {
                (first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.c_2?)?.d(internalError)
            }
            23 -> {
                val listener: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.l_2? =
                    first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.s_2?
                listener?.d(internalError)
                (second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.L_2).destroy()
            }
            else -> {
                (second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.c_2?)?.d(internalError)
            }
        }
    }

    /**
     * Kind 22 ignores the incoming error and reports a timeout error that matches the creative's
     * type instead; other kinds forward the error unchanged.
     */
    override fun m(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2?) {
        when (kind) {
            22 -> {
                val creative = second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.y_2
                val creativeType = creative.creativeType
                if (creativeType != null) {
                    val listener = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.c_2?
                    when (creativeType) {
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2.VAST ->
                            listener?.m(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2.MRAID ->
                            listener?.m(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.MRAID_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2.STATIC ->
                            listener?.m(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.STATIC_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                        else -> {}
                    }
                } else {
                    // A null creative type is only logged, so the listener gets no callback in
                    // that case; the new Throwable supplies a stack trace for the log.
                    MolocoLogger.error(creative.p, "creativeType is null", Throwable())
                }
            }
            else -> {
                (second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.c_2?)?.m(error)
            }
        }
    }

    /**
     * Kinds 4 to 9 expect a ConstraintLayout in first and every other kind expects a
     * CommonViewerItemLayout; a mismatch throws ClassCastException.
     */
    override fun getRoot(): View {
        return when (kind) {
            4 -> first as ConstraintLayout
            5 -> first as ConstraintLayout
            6 -> first as ConstraintLayout
            7 -> first as ConstraintLayout
            8 -> first as ConstraintLayout
            9 -> first as ConstraintLayout
            else -> first as CommonViewerItemLayout
        }
    }

    /**
     * Passes the login result and error to the handler in first, together with the request held in
     * second.
     */
    override fun b(bundle: Bundle?, error: com.facebook.j_2?) {
        val handler: WebLoginMethodHandler = first as WebViewLoginMethodHandler
        val request = second as LoginClient.Request
        handler.o(request, bundle, error)
    }

    /**
     * Wraps the downstream collector with Z_2, using the object in second, then collects from the
     * stream held in first.
     */
    override suspend fun collect(collector: ValueCollector<Any?>) {
        val mapped = Z_2(collector, second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.o_2, 2)
        (first as ValueStream<Any?>).collect(mapped)
    }

    override fun onInstallReferrerServiceDisconnected() {}

    /**
     * The response codes follow InstallReferrerClient: 0 is OK and 2 is FEATURE_NOT_SUPPORTED; any
     * other code writes nothing. If CrashGuard has flagged this instance, the callback is skipped.
     */
    override fun onInstallReferrerSetupFinished(i1: Int) {
        if (CrashGuard.isFlagged(this)) {
            return
        }
        if (i1 == 0) {
            try {
                val referrerDetails: ReferrerDetails
                try {
                    referrerDetails = (first as InstallReferrerClient).installReferrer
                } catch (remoteException: RemoteException) {
                    // If reading the referrer fails remotely, the method returns without setting
                    // is_referrer_updated.
                    return
                }
                val referrer = referrerDetails.installReferrer
                // The referrer string is saved only when it matches "fb" or "facebook"; a null
                // referrer is never saved.
                if (referrer != null && (StringMatcher.matches(referrer, "fb", false) || StringMatcher.matches(referrer, "facebook", false))) {
                    com.facebook.o_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putString("install_referrer", referrer).apply()
                }
                // The update flag is set whether or not the referrer matched.
                com.facebook.o_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putBoolean("is_referrer_updated", true).apply()
            } catch (e: Throwable) {
                CrashGuard.handle(this, e)
            }
        } else if (i1 == 2) {
            try {
                // An unsupported referrer service still counts as updated, so the flag is set with
                // no referrer stored.
                com.facebook.o_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putBoolean("is_referrer_updated", true).apply()
            } catch (e: Throwable) {
                CrashGuard.handle(this, e)
            }
        }
    }

    /**
     * The onAd* methods and f pass events to the wrapped listener built by the kind 21
     * constructor.
     */
    override fun onAdClicked(molocoAd: MolocoAd) {
        (second as r0_2).onAdClicked(molocoAd)
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        (second as r0_2).onAdHidden(molocoAd)
    }

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        (second as r0_2).onAdShowSuccess(molocoAd)
    }

    override fun f(internalError: com.moloco.sdk.internal.t_2) {
        (second as r0_2).f(internalError)
    }

    /**
     * The button is held weakly, so nothing happens if it has been garbage collected; otherwise
     * C_2.f gets the context, the button, the id of the AdImage in first and the id of the failed
     * image.
     */
    override fun onAdError(u0: AdImage, e: AMoAdError?) {
        val holder = second as ButtonHolder
        val button = (holder.buttonRef as WeakReference<*>).get() as Button?
        if (button != null) {
            com.amoad.C_2.f(holder.context as Context, button, (first as AdImage).id, u0.id)
        }
    }

    /**
     * second holds sorted cue times, and first holds cues in the same order. A ceiling index equal
     * to the array length means no time qualifies, so -1 is returned; for a 3-element array, a
     * result of 3 becomes -1.
     */
    override fun findIndex(time: Long): Int {
        return second.let { it as LongArray }.let {
            val index = MediaUtil.ceilingIndex(it, time, false)
            if (index >= it.size) -1 else index
        }
    }

    /**
     * A floor index of -1 means the time lies before the first entry. A cue equal to
     * SubtitleCue.EMPTY marks a gap, and both cases return an empty list.
     */
    override fun getItemsAt(time: Long): List<SubtitleCue> {
        return second.let { it as LongArray }.let {
            val index = MediaUtil.floorIndex(it, time, false)
            if (index != -1) {
                val cue = (first as Array<SubtitleCue>)[index]
                if (cue !== SubtitleCue.EMPTY) {
                    return Collections.singletonList(cue)
                }
            }
            return Collections.emptyList()
        }
    }

    override fun getValueAt(index: Int): Long {
        // Valid indexes run from 0 to size - 1; anything outside that range fails in
        // Checks.checkArgument.
        Checks.checkArgument(index >= 0)
        return second.let { it as LongArray }.let {
            Checks.checkArgument(index < it.size)
            it[index]
        }
    }

    override fun size() = second.let { it as LongArray }.size

    /**
     * On the first call the name-to-class map is built from the TransportBackendDiscovery service
     * metadata and cached in second, even when it is empty, so the PackageManager is queried only
     * once per instance.
     */
    fun lookupBackend(s: String): CctBackendFactory? {
        if (second == null) {
            val context = first as Context
            val bundle: BaseBundle? = try {
                val packageManager: PackageManager? = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    null
                } else {
                    // The flag 128 is PackageManager.GET_META_DATA, which is needed for
                    // serviceInfo.metaData to be filled in.
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    if (serviceInfo != null) {
                        serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                null
            }
            val map: Map<String, String>
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                map = Collections.emptyMap()
            } else {
                val backends = HashMap<String, String>()
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    // Only string values under keys starting with "backend:" count. The value "a,
                    // b" under key "backend:x.Y" maps both a and b to x.Y, since substring(8)
                    // drops the 8-character prefix.
                    if (value is String && key.startsWith("backend:")) {
                        for (name in value.split(",")) {
                            // Same trimming as java.lang.String.trim()
                            val trimmed = name.trim { it <= ' ' }
                            if (!trimmed.isEmpty()) {
                                // If a name appears under several keys, the later write wins, and
                                // the bundle's key order decides which one that is.
                                backends[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                map = backends
            }
            second = map
        }
        // A name with no entry returns null; a known name is loaded and built through its
        // no-argument constructor.
        val className = (second as Map<*, *>)[s] as String? ?: return null
        try {
            return Class.forName(className).asSubclass(CctBackendFactory::class.java).getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        // Every reflection failure is logged and reported as null, so callers cannot tell a
        // missing class from one that failed to build.
        return null
    }

    /**
     * Builds one RolloutAssignment per metadata entry, in a HashSet. A JSONException in any entry
     * aborts the whole call as ConfigClientException, with no partial snapshot.
     */
    @Throws(ConfigClientException::class)
    fun onLoadTimeout(container: ConfigSnapshot): RolloutsSnapshot {
        val rolloutMetadata: JSONArray = container.rolloutMetadata
        val templateVersion = container.templateVersion
        val assignments = HashSet<RolloutAssignment>()
        var i = 0
        while (i < rolloutMetadata.length()) {
            try {
                val jSONObject: JSONObject = rolloutMetadata.getJSONObject(i)
                val string = jSONObject.getString("rolloutId")
                val jSONArray: JSONArray = jSONObject.getJSONArray("affectedParameterKeys")
                if (jSONArray.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            string, jSONArray
                        )
                    )
                }
                // Only the first affected key is used; an empty key array yields "" as the
                // parameter key.
                val optString = jSONArray.optString(0, "")

                // Active value first, then the default one, else empty
                val active = (first as ConfigCache).getCached()
                var valueForKey: String? = if (active != null) {
                    try {
                        active.configs.getString(optString)
                    } catch (ignored: JSONException) {
                        null
                    }
                } else {
                    null
                }
                if (valueForKey == null) {
                    var defaultValue: String? = null
                    val defaults = (second as ConfigCache).getCached()
                    if (defaults != null) {
                        try {
                            defaultValue = defaults.configs.getString(optString)
                        } catch (ignored: JSONException) {
                        }
                    }
                    // The value comes from the active cache in first, then the defaults cache in
                    // second; when neither has the key, it is an empty string rather than null.
                    valueForKey = defaultValue ?: ""
                }

                val b = RolloutAssignmentBuilder()
                if (string == null) throw NullPointerException("Null rolloutId")
                b.rolloutId = string

                val string2: String? = jSONObject.getString("variantId")
                if (string2 == null) throw NullPointerException("Null variantId")
                b.variantId = string2
                if (optString == null) throw NullPointerException("Null parameterKey")
                b.parameterKey = optString
                b.parameterValue = valueForKey
                b.templateVersion = templateVersion
                b.setFlags = (b.setFlags.toInt() or 1).toByte()
                assignments.add(b.build())
                i++
            } catch (e2: JSONException) {
                throw ConfigClientException(
                    "Exception parsing rollouts metadata to create RolloutsState.",
                    e2
                )
            }
        }
        return RolloutsSnapshot(assignments)
    }

    /**
     * Double-checked initialization under this instance's lock creates the File at most once for a
     * given slot value. The path is filesDir/PersistedInstallation.<persistenceKey>.json.
     */
    fun getInstallationFile(): File {
        if (first as File? == null) {
            synchronized(this) {
                if (first as File? == null) {
                    val app = second as AppHandle
                    // ensureActive is called on the handle before its context is read.
                    app.ensureActive()
                    val filesDir = app.context.filesDir
                    val name = "PersistedInstallation." + (second as AppHandle).persistenceKey() + ".json"
                    first = File(filesDir, name)
                }
            }
        }
        return first as File
    }

    /**
     * Copies first on the first call only; later changes to the map in first do not appear in the
     * returned map.
     */
    @Synchronized
    fun getCachedMap(): Map<*, *> {
        if (second == null) {
            second = Collections.unmodifiableMap(HashMap(first as HashMap<*, *>))
        }
        return second as Map<*, *>
    }

    /**
     * The JSON is written to a temporary file in the same directory, which is then renamed onto
     * the installation file, so the target is replaced in one rename rather than written in place.
     * JSON and I/O errors are swallowed, and the call then leaves the target file untouched.
     */
    fun saveInstallation(installationEntity: InstallationEntity) {
        try {
            val obj = JSONObject()
            obj.put("Fid", installationEntity.fid)
            // Status is saved as an index from EnumIndex.ordinalOf, and readInstallation maps it
            // back through EnumIndex.values(5).
            obj.put("Status", EnumIndex.ordinalOf(installationEntity.status))
            obj.put("AuthToken", installationEntity.authToken)
            obj.put("RefreshToken", installationEntity.refreshToken)
            obj.put("TokenCreationEpochInSecs", installationEntity.tokenCreationEpochInSecs)
            obj.put("ExpiresInSecs", installationEntity.expiresInSecs)
            obj.put("FisError", installationEntity.fisError)
            val app = second as AppHandle
            app.ensureActive()
            val file = File.createTempFile("PersistedInstallation", "tmp", app.context.filesDir)
            FileOutputStream(file).use { stream ->
                stream.write(obj.toString().toByteArray(Charsets.UTF_8))
            }

            if (!file.renameTo(getInstallationFile())) throw IOException("unable to rename the tmpfile to PersistedInstallation")
        } catch (ignored: JSONException) {
        } catch (ignored: IOException) {
        }
    }

    /**
     * Reuses the caller's LiveData or makes a new one, puts it in the LOADING state, then returns
     * right away while LoadRequestTask runs on the application scope.
     */
    fun fetchLiveData(loader: Loader?, liveData: MutableLiveData<Resource<*>>?): MutableLiveData<Resource<*>> = (liveData ?: MutableLiveData<Resource<*>>()).also {
        it.l(Resource(Status.LOADING, null, null))
        val application: MageApplication = Utils.getApplication()
        val task = LoadRequestTask(this, it, loader, null)
        CoroutineLauncher.launch(application.applicationScope, null, 0, task, 3)
    }

    fun readInstallation(): InstallationEntity {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // The file is read in 16384-byte chunks until read returns -1, so files of any length are
        // collected whole.
        val bArr = ByteArray(16384)
        val json: JSONObject = try {
            FileInputStream(getInstallationFile()).use { input ->
                var read = input.read(bArr, 0, 16384)
                while (read >= 0) {
                    byteArrayOutputStream.write(bArr, 0, read)
                    read = input.read(bArr, 0, 16384)
                }
                JSONObject(byteArrayOutputStream.toString())
            }
        } catch (e: IOException) {
            // A missing or unreadable file, or invalid JSON, gives an empty object, so every field
            // takes its default and status falls back to 0.
            JSONObject()
        } catch (e: JSONException) {
            JSONObject()
        }
        val fid = json.optString("Fid", (null as String?))
        val status = json.optInt("Status", 0)
        val authToken = json.optString("AuthToken", (null as String?))
        val refreshToken = json.optString("RefreshToken", (null as String?))
        val tokenCreationEpochInSecs: Long = json.optLong("TokenCreationEpochInSecs", 0L)
        val expiresInSecs: Long = json.optLong("ExpiresInSecs", 0L)
        val fisError = json.optString("FisError", (null as String?))
        // The stored index selects the status from EnumIndex.values(5); a result of 0 is rejected
        // just below with a NullPointerException.
        val registrationStatus = EnumIndex.values(5)[status]
        if (registrationStatus == 0) {
            throw NullPointerException("Null registrationStatus")
        }
        val missing = if (registrationStatus == 0) " registrationStatus" else ""
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        // The constructor takes expiresInSecs before tokenCreationEpochInSecs, the reverse of
        // their order in the JSON.
        return InstallationEntity(fid, registrationStatus, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError)
    }

    /**
     * Null events are dropped. Any failure while building or sending the message is logged under
     * BillingLogger and never reaches the caller.
     */
    fun logEvent(event: zzga?) {
        if (event == null) {
            return
        }
        try {
            val zzy: zzhd = zzhe.zzy()
            zzy.zzn(first as zzgu)
            zzy.zzl(event)
            (second as LogTransportHolder).send(zzy.zzf() as zzhe)
        } catch (th2: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", th2)
        }
    }

    fun logEventError(event: zzge?) {
        if (event == null) {
            return
        }
        try {
            val zzy: zzhd = zzhe.zzy()
            zzy.zzn(first as zzgu)
            zzy.zzm(event)
            (second as LogTransportHolder).send(zzy.zzf() as zzhe)
        } catch (th2: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", th2)
        }
    }

    /**
     * first is replaced with a copy that carries code, so this code stays in the context of every
     * later logEvent and logEventError call, not just this one.
     */
    fun logEvent(event: zzga?, code: Int) {
        try {
            val zzi = (first as zzgu).zzi() as zzgt
            zzi.zzl(code)
            first = zzi.zzf() as zzgu
            logEvent(event)
        } catch (th2: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", th2)
        }
    }

    companion object {
        /**
         * Fails fast with the resource name when page_view is missing; otherwise it returns a kind
         * 9 binding whose root is the given view.
         */
        @JvmStatic
        fun bind(view: View): ClickableSurfaceUpdater {
            val pageView = ViewBindings.findChildViewById<View>(view, R.id.page_view) as HorizontalViewerPageView?
            if (pageView == null) {
                val resourceName = view.resources.getResourceName(R.id.page_view)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            return ClickableSurfaceUpdater(9, view as ConstraintLayout, pageView)
        }

        // Runs the statement and, when asked, returns the first column of the first row.
        @JvmStatic
        fun runQuery(database: RoomDatabase, sql: String, readResult: Boolean): Int {
            // The result is 0 both when readResult is false and when the query fails, so callers
            // cannot tell those cases from a real 0.
            LogHelper.printLine(4, sql, " ", "System.out")
            var cursor: Cursor? = null
            var result = 0
            try {
                cursor = database.p(SimpleSQLiteQuery(sql), null)
                // The result of moveToNext is not checked; with no rows, getInt throws, the catch
                // prints the error, and 0 is returned.
                cursor.moveToNext()
                if (readResult) {
                    result = cursor.getInt(0)
                    Log.println(4, "System.out", ">>runQuery result=$result ")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                // The cursor is closed in finally, so it is released on both success and failure.
                cursor?.close()
            }
            return result
        }
    }
}
