/*
 * Combines several unrelated roles in one class: the kind fixed by each constructor decides what
 * the untyped fields first to ninth hold and which methods can be called. Kind 0, made by
 * getInstance, loads images. queue skips work already in the weak image cache, then runs one task
 * per key in request.second and parks duplicates until releaseKey. loadImage tries decoded images,
 * raw bytes, the disk cache and then the network, and posts each result to the main thread. Kind 5
 * builds UploadWorker instances, kind 8 holds settings, kind 7 tracks a WebView with a nested kind
 * 6 rect helper, and getRoot serves the view-holding kinds.
 */
package app.ads2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import backend.BackendLookup
import com.amoad.AMoAdError
import com.amoad.AMoAdLogger
import com.amoad.Logger
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.tabs.TabLayout
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView
import coroutines.Cancellable
import coroutines.CancellableJob
import coroutines.Scopes
import defaults.DefaultSettings
import di.InstanceSupplier
import dispatch.ExecutionContext
import dispatch.MainDispatch
import display.Dimensions
import enums.UnboxedEnums
import flow.StateFlows
import layout.LayoutChangeListener
import provision.ContextSupplier
import remote.SettingsClient
import scheduling.UploadWorker
import scheduling.WorkScheduling
import settings.Settings
import settings.SettingsParams
import storage.EventStorage
import storage.HealthMetricsStorage
import support.ImageRequest
import support.SchedulerSupplier
import sync.StorageGuard
import tasks.CacheEntryHolder
import time.TimeSource
import time.TimeSources
import timing.CurrentTime
import java.io.ByteArrayOutputStream
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.text.MessageFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject

class ImageLoader : ViewBinding, InstanceSupplier<Any>, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.q_2 {
    /**
     * Set once per constructor: 4 for the no-argument one, 0 from getInstance, 6 and 7 for the
     * rect helper and WebView, 5 for the worker supplier, 1 for the tab layout binding and 8 for
     * settings; the others take the caller's value.
     */
    @JvmField
    val kind: Int

    /**
     * Every slot is Any? and is cast at each use, so reading a slot as a type the current kind did
     * not store fails with ClassCastException. In the loader kinds the slots hold, in order: disk
     * cache, work queue, keys in flight, deferred items, byte cache, image cache, pool, disk-write
     * executor and main-thread handler.
     */
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var fourth: Any? = null
    @JvmField
    var fifth: Any? = null
    @JvmField
    var sixth: Any? = null
    @JvmField
    var seventh: Any? = null
    @JvmField
    var eighth: Any? = null
    @JvmField
    var ninth: Any? = null

    constructor() {
        this.kind = 4
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                // Only the application context is kept, and toDp reads it; the eight Rects are
                // created up front and are never reassigned here.
                this.first = context.applicationContext
                this.second = Rect()
                this.third = Rect()
                this.fourth = Rect()
                this.fifth = Rect()
                this.sixth = Rect()
                this.seventh = Rect()
                this.eighth = Rect()
                this.ninth = Rect()
            }
            else -> {
                // The loader branch serves every kind other than 6, including 0 from getInstance.
                val queue = RingBlockingQueue()
                this.second = queue
                this.third = HashSet<String?>()
                this.fourth = ArrayList<PriorityItem>()
                this.fifth = HashMap<String?, WeakReference<CachedBytes>>()
                this.sixth = HashMap<String?, WeakReference<AdImage>>()
                // Four core and four maximum threads with zero keep-alive. The pool reads the same
                // RingBlockingQueue stored in second, which lets releaseKey put deferred items
                // straight into the queue the pool takes work from.
                val executor = ThreadPoolExecutor(4, 4, 0L, TimeUnit.MILLISECONDS, queue)
                this.seventh = executor
                // A single thread runs the disk writes that loadImage schedules, one at a time and
                // in the order they were submitted.
                this.eighth = Executors.newSingleThreadExecutor()
                // Bound to the main looper, so anything postResult posts runs on the main thread.
                this.ninth = Handler(context.mainLooper)
                this.first = ImageDiskCache.open(context)
                // Tasks the pool refuses are passed to RejectedTaskHandler(1) instead of making
                // execute throw.
                executor.setRejectedExecutionHandler(RejectedTaskHandler(1))
            }
        }
    }

    constructor(
        group: ViewGroup,
        firstView: View,
        secondView: View,
        thirdView: View,
        firstText: TextView,
        secondText: TextView,
        thirdText: TextView,
        fourthText: TextView,
        extra: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.first = group
        this.second = firstView
        this.third = secondView
        this.fourth = thirdView
        this.fifth = firstText
        this.sixth = secondText
        this.seventh = thirdText
        this.eighth = fourthText
        this.ninth = extra
    }

    constructor(view: WebView, context: Context, coroutineContext: ExecutionContext) {
        // Two slot pairs share one flow each: fifth and sixth start at false, and eighth and ninth
        // start from G_2 built on the nested kind 6 helper. Third stays null here, so destroy
        // skips the cancel step for this kind.
        this.kind = 7
        this.first = view
        this.second = Scopes.createScope(coroutineContext, MainDispatch.dispatcher)
        val listener = LayoutChangeListener(this, 2)
        this.fourth = listener
        // This registration stays in place until destroy removes the same listener object from the
        // view.
        view.addOnLayoutChangeListener(listener)
        val visibleFlow = StateFlows.create(false)
        this.fifth = visibleFlow
        this.sixth = visibleFlow
        val metrics = ImageLoader(context, 6)
        this.seventh = metrics
        val positionFlow = StateFlows.create(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.G_2(metrics))
        this.eighth = positionFlow
        this.ninth = positionFlow
    }

    constructor(
        contextSupplier: ContextSupplier,
        backendSupplier: InstanceSupplier<*>,
        eventStorageSupplier: InstanceSupplier<*>,
        schedulerSupplier: SchedulerSupplier,
        executorSupplier: InstanceSupplier<*>,
        guardSupplier: InstanceSupplier<*>,
        healthMetricsSupplier: InstanceSupplier<*>
    ) {
        // Kind 5 only stores suppliers; nothing is resolved until get() is called.
        this.kind = 5
        val wallClock = TimeSources.wallClock
        val uptimeClock = TimeSources.uptimeClock
        this.first = contextSupplier
        this.second = backendSupplier
        this.third = eventStorageSupplier
        this.fourth = schedulerSupplier
        this.fifth = executorSupplier
        this.sixth = guardSupplier
        // The clocks sit next to the suppliers, and get() later casts them to InstanceSupplier
        // like the other slots.
        this.seventh = wallClock
        this.eighth = uptimeClock
        this.ninth = healthMetricsSupplier
    }

    constructor(
        constraintLayout: ConstraintLayout,
        imageCenteredTextView: ImageCenteredTextView,
        topView: View,
        bottomView: View,
        imageView: ImageView,
        textView: TextView,
        composeView: ComposeView,
        tabLayout: TabLayout,
        dividerView: View,
        viewPager2: ViewPager2
    ) {
        // Kind 1 keeps the root ConstraintLayout in first, and getRoot returns it.
        this.kind = 1
        this.first = constraintLayout
        this.second = imageCenteredTextView
        this.third = topView
        this.fourth = bottomView
        this.fifth = imageView
        this.sixth = textView
        this.seventh = tabLayout
        this.eighth = dividerView
        this.ninth = viewPager2
    }

    constructor(
        context: Context,
        settingsParams: SettingsParams,
        currentTime: CurrentTime,
        settingsParser: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.a_2,
        cachedSettingsStore: com.google.android.gms.common.api.internal.o_2,
        settingsClient: SettingsClient,
        tracker: com.moloco.sdk.internal.ilrd.o_2
    ) {
        this.kind = 8
        // Eighth starts out holding DefaultSettings.create(currentTime), so getSettings returns
        // defaults rather than null until the reference is replaced.
        val reference = AtomicReference<Any?>()
        this.eighth = reference
        // Ninth wraps a fresh TaskCompletionSource in an AtomicReference, so the whole source can
        // be swapped out later.
        this.ninth = AtomicReference(TaskCompletionSource<Any>())
        this.first = context
        this.second = settingsParams
        this.fourth = currentTime
        this.third = settingsParser
        this.fifth = cachedSettingsStore
        this.sixth = settingsClient
        this.seventh = tracker
        reference.set(DefaultSettings.create(currentTime))
    }

    override fun destroy() {
        // A null third means no job is cancelled; the listener is removed from first in every
        // case.
        val job: Cancellable? = this.third as CancellableJob?
        if (job != null) {
            job.cancel(null)
        }
        val listener = this.fourth as LayoutChangeListener?
        (this.first as View).removeOnLayoutChangeListener(listener)
    }

    /**
     * Each edge of rect goes through Dimensions.dpToPx with the context in first, and the four
     * results are written into dp, leaving rect unchanged. This only works for kind 6, where first
     * is a Context.
     */
    fun toDp(rect: Rect, dp: Rect) {
        val left = rect.left.toFloat()
        val context = this.first as Context
        dp.set(
            Dimensions.dpToPx(context, left),
            Dimensions.dpToPx(context, rect.top.toFloat()),
            Dimensions.dpToPx(context, rect.right.toFloat()),
            Dimensions.dpToPx(context, rect.bottom.toFloat())
        )
    }

    /**
     * All nine suppliers are resolved again on each call, and a new UploadWorker is built from
     * them in the same order they were stored.
     */
    override fun get(): Any {
        val context = (this.first as InstanceSupplier<*>).get() as Context
        val backendLookup = (this.second as InstanceSupplier<*>).get() as BackendLookup
        val eventStorage = (this.third as InstanceSupplier<*>).get() as EventStorage
        val workScheduling = (this.fourth as InstanceSupplier<*>).get() as WorkScheduling
        val executor = (this.fifth as InstanceSupplier<*>).get() as Executor
        val storageGuard = (this.sixth as InstanceSupplier<*>).get() as StorageGuard
        val wallClock = (this.seventh as InstanceSupplier<*>).get() as TimeSource
        val uptimeClock = (this.eighth as InstanceSupplier<*>).get() as TimeSource
        val healthMetricsStorage = (this.ninth as InstanceSupplier<*>).get() as HealthMetricsStorage
        return UploadWorker(
            context,
            backendLookup,
            eventStorage,
            workScheduling,
            executor,
            storageGuard,
            wallClock,
            uptimeClock,
            healthMetricsStorage
        )
    }

    override fun getRoot(): View {
        when (this.kind) {
            1 -> return this.first as ConstraintLayout
            // Kinds 1 and 2 both cast first to ConstraintLayout; every other kind expects a
            // NestedScrollView there.
            2 -> return this.first as ConstraintLayout
            else -> return this.first as NestedScrollView
        }
    }

    /**
     * Worked case: two requests for key "k" arrive. The first adds "k" to third and goes to the
     * pool, while the second finds "k" already in third and waits in fourth until releaseKey("k")
     * runs.
     */
    fun queue(imageRequest: ImageRequest) {
        if (checkMemoryCache(imageRequest)) {
            return
        }
        val item = PriorityItem(this, imageRequest)
        // The in-flight check and the insert happen under one lock on this, the same monitor
        // releaseKey holds, so two requests cannot both submit the same key.
        synchronized(this) {
            if ((this.third as HashSet<String?>).contains(imageRequest.second as String?)) {
                (this.fourth as ArrayList<PriorityItem>).add(item)
            } else {
                (this.third as HashSet<String?>).add(imageRequest.second as String?)
                (this.seventh as ThreadPoolExecutor).execute(item)
            }
        }
    }

    /**
     * The map lookup runs under the map's own monitor. A weak reference the collector has cleared
     * counts as a miss, so the method returns true only when a live image was found and handed to
     * postResult.
     */
    fun checkMemoryCache(imageRequest: ImageRequest): Boolean {
        val reference = synchronized(this.sixth!!) {
            (this.sixth as HashMap<String?, WeakReference<AdImage>>)[imageRequest.second as String?]
        }
        val image: AdImage? = if (reference != null) reference.get() else null
        if (image != null) {
            postResult(this.ninth as Handler, imageRequest, image, null)
            return true
        }
        return false
    }

    fun getCachedSettings(behavior: Int): Settings? {
        var settings: Settings? = null
        try {
            // Behavior 2 never reads the store and returns null at once.
            if (UnboxedEnums.equal(2, behavior)) {
                return null
            }
            val json: JSONObject? = (this.fifth as com.google.android.gms.common.api.internal.o_2).r()
            // A missing cached JSON gives null, with a debug log only when that level is enabled
            // (3 is Log.DEBUG).
            if (json == null) {
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "No cached settings data found.", null)
                }
                return null
            }
            // The parser in third turns the stored JSON into Settings; a parse failure lands in
            // the catch and also gives null.
            val loaded: Settings =
                (this.third as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.a_2).l(json)
            logJson("Loaded cached settings: ", json)
            val currentTimeMillis = System.currentTimeMillis()
            // Behavior 3 accepts expired data. Example: with expiresAt 1,000 and now 2,000,
            // behavior 0 returns null while behavior 3 returns the settings.
            if (!UnboxedEnums.equal(3, behavior) && loaded.expiresAt < currentTimeMillis) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Cached settings have expired.", null)
                }
                return null
            }
            settings = loaded
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", e)
            return null
        }
        // By this point the settings are known good, so both this path and its catch return them.
        try {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Returning cached settings.", null)
            }
            return settings
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", e)
            return settings
        }
    }

    fun getSettings(): Settings? {
        // Reads whatever Settings the kind 8 reference holds right now, starting with the defaults
        // from the constructor.
        return (this.eighth as AtomicReference<*>).get() as Settings?
    }

    companion object {
        @JvmField
        var existance: ImageLoader? = null

        @JvmStatic
        fun getInstance(context: Context): ImageLoader {
            // The first caller's context builds the single kind 0 loader under the class lock;
            // contexts passed by later callers are ignored.
            synchronized(ImageLoader::class.java) {
                if (existance == null) {
                    existance = ImageLoader(context, 0)
                }
                return existance!!
            }
        }

        @JvmStatic
        fun releaseKey(mediaLoader: ImageLoader, str: String?) {
            synchronized(mediaLoader) {
                (mediaLoader.third as HashSet<String?>).remove(str)
                val it = (mediaLoader.fourth as ArrayList<PriorityItem>).iterator()
                while (it.hasNext()) {
                    val item = it.next()
                    if (TextUtils.equals(str, item.request.second as String?)) {
                        it.remove()
                        if (item.request.third != null) {
                            (mediaLoader.second as RingBlockingQueue).add(item)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun loadImage(mediaLoader: ImageLoader, request: ImageRequest) {
            // A request with a null third skips the memory check and both local tiers and always
            // downloads. Its bytes still fill the caches and the disk-write queue, but postResult
            // posts nothing for it.
            if (request.third == null || !mediaLoader.checkMemoryCache(request)) {
                var input: InputStream? = null
                // Raw bytes still held in memory
                if (request.third != null) {
                    val key = request.second as String?
                    val reference = synchronized(mediaLoader.fifth!!) {
                        (mediaLoader.fifth as HashMap<String?, WeakReference<CachedBytes>>)[key]
                    }
                    // The byte cache is weak too; a cleared entry falls through to the disk tier.
                    val cached: CachedBytes? = if (reference != null) reference.get() else null
                    val bytes: ByteArray? = if (cached != null) cached.data else null
                    if (bytes != null) {
                        postResult(mediaLoader.ninth as Handler, request, AdImage(bytes), null)
                        return
                    }
                }
                // Disk cache
                if (request.third != null) {
                    val key = request.second as String?
                    val diskStore = mediaLoader.first as ImageDiskCache
                    val cacheKey = ImageDiskCache.toKey(key)
                    val image: AdImage? = synchronized(diskStore.lock) {
                        // wait() gives up the lock while the disk cache initializes. An interrupt
                        // is swallowed and the loop checks the flag again, so this only continues
                        // once initializing is false.
                        while (diskStore.initializing) {
                            try {
                                (diskStore.lock as java.lang.Object).wait()
                            } catch (ignored: InterruptedException) {
                            }
                        }
                        val diskCache = diskStore.cache
                        // With no disk cache, the block yields null and loading moves on to the
                        // network.
                        if (diskCache == null) {
                            return@synchronized null
                        }
                        var opened: FileInputStream? = null
                        var stream: FileInputStream? = null
                        var found: AdImage? = null
                        try {
                            val snapshot = diskCache.get(cacheKey)
                            if (snapshot != null) {
                                AMoAdLogger.getInstance().d("Disk cache hit")
                                val owner = snapshot.cache
                                val snapshotKey = snapshot.key
                                val entry = owner.openEntry(snapshot.sequenceNumber, snapshotKey)
                                stream = entry.inputStream()
                                if (stream != null) {
                                    opened = stream
                                    // Detecting animation reads from the stream, so it is closed
                                    // and a fresh stream is opened for decoding.
                                    val animated = AnimatedImage.isAnimated(stream)
                                    try {
                                        stream.close()
                                    } catch (ignored: IOException) {
                                    }
                                    stream = entry.inputStream()
                                    opened = stream
                                    val bitmap: Bitmap?
                                    val animatedImage: AnimatedImage?
                                    if (animated) {
                                        animatedImage = AnimatedImage(stream)
                                        bitmap = null
                                    } else {
                                        val fd: FileDescriptor = stream!!.fd
                                        val options = BitmapFactory.Options()
                                        // The bounds-only pass fills outWidth and outHeight
                                        // without allocating pixels; the second pass decodes for
                                        // real with inSampleSize.
                                        options.inJustDecodeBounds = true
                                        BitmapFactory.decodeFileDescriptor(fd, null, options)
                                        val outHeight = options.outHeight
                                        val outWidth = options.outWidth
                                        var sampleSize: Int
                                        if (outHeight <= Int.MAX_VALUE && outWidth <= Int.MAX_VALUE) {
                                            sampleSize = 1
                                        } else {
                                            val halfHeight = outHeight / 2
                                            val halfWidth = outWidth / 2
                                            sampleSize = 1
                                            while (halfHeight / sampleSize > Int.MAX_VALUE
                                                && halfWidth / sampleSize > Int.MAX_VALUE
                                            ) {
                                                sampleSize *= 2
                                            }
                                            var pixels = (outWidth * outHeight / sampleSize).toLong()
                                            while (pixels > 2L) {
                                                sampleSize *= 2
                                                pixels /= 2L
                                            }
                                        }
                                        options.inSampleSize = sampleSize
                                        options.inJustDecodeBounds = false
                                        bitmap = BitmapFactory.decodeFileDescriptor(fd, null, options)
                                        animatedImage = null
                                    }
                                    found = AdImage(bitmap, animatedImage)
                                } else {
                                    found = null
                                }
                            } else {
                                stream = null
                                found = null
                            }
                        } catch (e: Throwable) {
                            try {
                                AMoAdLogger.getInstance().e("getImageFromDiskCache - " + e.toString())
                            } finally {
                                if (opened != null) {
                                    try {
                                        opened.close()
                                    } catch (ignored: IOException) {
                                    }
                                }
                            }
                            return@synchronized null
                        }
                        // Streams are closed on the success path too, after the image has been
                        // built from them.
                        if (stream != null) {
                            try {
                                stream.close()
                            } catch (ignored: IOException) {
                            }
                        }
                        found
                    }
                    // Only a valid disk image is stored as a weak reference in sixth and posted;
                    // an invalid one falls through to download.
                    if (image != null && image.isValid()) {
                        val imageKey = request.second as String?
                        if (image.isValid()) {
                            synchronized(mediaLoader.sixth!!) {
                                (mediaLoader.sixth as HashMap<String?, WeakReference<AdImage>>)[imageKey] = WeakReference(image)
                            }
                        }
                        postResult(mediaLoader.ninth as Handler, request, image, null)
                        return
                    }
                }
                // Network
                val str = request.second as String?
                var bArr: ByteArray? = null
                try {
                    try {
                        // The connection is wrapped by FirebasePerfUrlConnection.instrument before
                        // its request settings are applied.
                        val httpURLConnection =
                            FirebasePerfUrlConnection.instrument(URL(str).openConnection()) as HttpURLConnection
                        httpURLConnection.setUseCaches(true)
                        httpURLConnection.setRequestMethod("GET")
                        // Redirects are not followed. Connect and read each time out after 5000
                        // ms.
                        httpURLConnection.setInstanceFollowRedirects(false)
                        httpURLConnection.setConnectTimeout(5000)
                        httpURLConnection.setReadTimeout(5000)
                        httpURLConnection.connect()
                        val inputStream = httpURLConnection.getInputStream()
                        input = inputStream
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        // Each read takes at most 102,400 bytes. A 250,000-byte body needs at
                        // least three reads (102,400, 102,400 and 45,200) before read returns -1.
                        val buf = ByteArray(102400)
                        while (true) {
                            val len = inputStream.read(buf, 0, 102400)
                            if (len == -1) {
                                break
                            }
                            byteArrayOutputStream.write(buf, 0, len)
                        }
                        byteArrayOutputStream.flush()
                        bArr = byteArrayOutputStream.toByteArray()
                    } catch (e2: Exception) {
                        Logger.w("X0", e2)
                        AMoAdLogger.getInstance().w(MessageFormat.format("画像の取得に失敗しました。（url={0}）", str))
                    }
                } catch (th: Throwable) {
                    if (input != null) {
                        try {
                            input.close()
                        } catch (ignored: IOException) {
                        }
                    }
                    throw th
                }
                if (input != null) {
                    try {
                        input.close()
                    } catch (ignored: IOException) {
                    }
                }
                val bytesKey = request.second as String?
                if (bArr != null) {
                    // Downloaded bytes go into the weak byte cache whether or not anyone is
                    // waiting for this request.
                    synchronized(mediaLoader.fifth!!) {
                        (mediaLoader.fifth as HashMap<String?, WeakReference<CachedBytes>>)[bytesKey] = WeakReference(CachedBytes(bArr))
                    }
                }
                if (request.third != null && bArr != null) {
                    val result = AdImage(bArr)
                    val imageKey = request.second as String?
                    if (result.isValid()) {
                        synchronized(mediaLoader.sixth!!) {
                            (mediaLoader.sixth as HashMap<String?, WeakReference<AdImage>>)[imageKey] = WeakReference(result)
                        }
                    }
                    // A valid decode is cached in sixth before posting, so later checkMemoryCache
                    // calls for this key can succeed without a download.
                    postResult(mediaLoader.ninth as Handler, request, result, null)
                } else {
                    // When the download fails and a caller is waiting, it receives an empty
                    // AdImage(null, null) instead of an error.
                    postResult(mediaLoader.ninth as Handler, request, AdImage(null, null), null)
                }
                val diskKey = request.second as String?
                if (bArr != null) {
                    // Store the downloaded bytes in the background
                    (mediaLoader.eighth as ExecutorService).execute(CacheEntryHolder(mediaLoader, diskKey, bArr, 7))
                }
            }
        }

        @JvmStatic
        fun postResult(mainHandler: Handler, request: ImageRequest, msg: AdImage?, error: AMoAdError?) {
            // Only requests with a non-null third get anything posted to the main thread; for all
            // others the result is dropped silently.
            if (request.third != null) {
                mainHandler.post(CacheEntryHolder(request, msg, error, false, 8))
            }
        }

        @JvmStatic
        fun logJson(str: String, jSONObject: JSONObject) {
            // The message is built before the log level check, and it is written only when debug
            // logging is enabled for the tag.
            val sb = androidx.compose.animation.b_2.w(str).append(jSONObject.toString()).toString()
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", sb, null)
            }
        }
    }
}
