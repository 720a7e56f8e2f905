/*
 * Packs the state of several unrelated roles into five untyped slots, and kind records which
 * constructor filled them. Each method casts the slots to the types one particular constructor
 * stored, so calling it on a holder of another kind can end in a ClassCastException. Kind 8 backs
 * schedule and cancelJob, kind 10 backs trackLastClick, kind 7 backs get, kind 2 backs
 * getMediaSourceFactory, and createAndLoad builds and fills kind 3. The slots are mutable and
 * methods replace them: schedule stores each new Job in fourth, and trackLastClick clears second.
 */
package app.data

import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.events.c_2
import com.moloco.sdk.internal.services.t_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.m_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.F_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.L0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.M0
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g
import common.ExtractorsHolder
import component.ComponentBundle
import di.InstanceProvider
import factories.TypedFactory
import font.FontKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.LogUtil
import mappers.TypedMapper
import provision.WorkProcessorProvider
import registry.RegistryLists
import schedule.TaskScheduler
import schedule.TaskSchedulerProvider
import source.ProgressiveSourceFactory
import source.SourceFactory
import supplier.SourceSupplier
import time.TimeSource
import time.TimeSourceProviders
import upstream.UpstreamFactory
import work.WorkProcessor
import work.WorkStarter
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Holds up to five values; [kind] selects the role this instance plays
 * and how the values are interpreted.
 */
class ObjectHolder : ViewBinding, InstanceProvider {

    /**
     * Set by the constructors: 1 font lookup, 2 media source suppliers, 3 preference-backed queue,
     * 7 component providers, 8 delayed job, 9 empty, 10 click trackers, 11 registry lists
     * (the Room tables' kinds moved to TitleStatusDao; the view binding's constructor moved to
     * ViewBindingHolder).
     */
    @JvmField
    val kind: Int

    /**
     * Depends on kind: the first constructor argument for 10, the coroutine scope for 8, a FontKey
     * for 1, a time provider for 7, the preferences for 3, a copied list for 11 and the extractors
     * for 2.
     */
    @JvmField
    var first: Any? = null

    /**
     * For kind 10 the click trackers, cleared after one tracked click; for kind 2 the per-id
     * supplier cache; for kind 3 the preference key.
     */
    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /**
     * Holds the pending Job for kind 8, the asset manager or null for kind 1, the queue for kind 3
     * and a map for kind 2.
     */
    @JvmField
    var fourth: Any? = null

    @JvmField
    var fifth: Any? = null

    constructor(
        customUserEventBuilderService: c_2,
        clickTrackers: List<*>?,
        secondaryTrackers: List<*>?
    ) {
        kind = 10
        val meta = m_2()
        val vastTracker: L0_2 = M0.a()
        first = customUserEventBuilderService
        second = clickTrackers
        third = secondaryTrackers
        fourth = meta
        fifth = vastTracker
    }

    constructor(scope: CoroutineScope?, timeProvider: t_2, name: String?) {
        kind = 8
        first = scope
        second = timeProvider
        third = name
        // Only first, second, third and fifth are set here; fourth stays null until schedule
        // stores a Job.
        fifth = SimpleDateFormat("HH:mm:ss")
    }

    constructor() {
        kind = 9
        first = null
        second = null
        third = null
        fourth = null
        fifth = null
    }

    constructor(callback: Drawable.Callback?) {
        kind = 1
        first = FontKey()
        second = HashMap<Any, Any>()
        third = HashMap<Any, Any>()
        fifth = ".ttf"

        // Asset access needs a View's context; any other callback, including null, leaves fourth
        // null after a warning.
        if (callback !is View) {
            LogUtil.warning("LottieDrawable must be inside of a view for images to work.")
            fourth = null
        } else {
            fourth = callback.context.assets
        }
    }

    constructor(
        schedulerProvider: TaskSchedulerProvider?,
        processorProvider: WorkProcessorProvider?,
        starterProvider: WorkStarterProvider?
    ) {
        kind = 7
        // The two time slots take their providers from TimeSourceProviders instead of from the
        // arguments.
        val firstTimeProvider = TimeSourceProviders.first
        val secondTimeProvider = TimeSourceProviders.second
        this.first = firstTimeProvider
        this.second = secondTimeProvider
        this.third = schedulerProvider
        this.fourth = processorProvider
        this.fifth = starterProvider
    }

    constructor(
        sharedPreferences: SharedPreferences,
        executor: ScheduledThreadPoolExecutor?
    ) {
        kind = 3
        // Starts empty; createAndLoad fills it from the stored preference.
        fourth = ArrayDeque<String>()
        this.first = sharedPreferences
        this.second = "topic_operation_queue"
        this.third = ","
        fifth = executor
    }

    constructor(lists: RegistryLists) {
        kind = 11
        // toMutableList copies each list into a new ArrayList, so addMapper and addFactory can
        // cast second and fourth to ArrayList and append Pairs without changing the lists held by
        // RegistryLists.
        first = (lists.first as Collection<Any?>).toMutableList()
        second = (lists.second as Collection<Any?>).toMutableList()
        third = (lists.third as Collection<Any?>).toMutableList()
        fourth = (lists.fourth as Collection<Any?>).toMutableList()
        fifth = (lists.fifth as Collection<Any?>).toMutableList()
    }

    constructor(extractors: ExtractorsHolder?) {
        kind = 2
        first = extractors
        second = HashMap<Int, SourceSupplier?>()
        third = HashSet<Int>()
        fourth = HashMap<Any, Any>()
    }

    /**
     * Cancels the pending task, if any, and launches [task] after [delayMillis].
     */
    @Synchronized
    fun schedule(delayMillis: Long, task: suspend () -> Unit) {
        // The stored Job is replaced under the lock, so each call cancels the task still waiting
        // from the previous one. For example, schedule(500, a) followed 100 ms later by
        // schedule(200, b) cancels a, and b runs about 300 ms after the first call.
        val job = fourth as Job?
        if (job != null) {
            cancelJob(job)
        }
        fourth = (first as CoroutineScope).launch {
            delay(delayMillis)
            task()
        }
    }

    fun trackLastClick(lastClickPosition: g) {
        val clickTrackers = second as List<*>?
        if (clickTrackers != null) {
            val meta = (fourth as m_2).c()
            F_2.h(
                fifth as L0_2,
                clickTrackers,
                meta,
                first as c_2,
                lastClickPosition
            )
            // With second set to null, later calls return at once, so the trackers fire for only
            // one click per holder.
            second = null
        }
    }

    fun cancelJob(job: Job) {
        // Only a job that is still active is cancelled and logged with the name in third; jobs
        // that have finished or were already cancelled are ignored.
        if (job.isActive) {
            job.cancel(null)
            MolocoLogger.info(
                "IlrdScheduler",
                "Task " + (third as String?) + " cancelled"
            )
        }
    }

    override fun get(): Any {
        // Each call asks all five providers again and builds a new ComponentBundle; a slot whose
        // provider returns another type causes a ClassCastException.
        val firstTime = (first as InstanceProvider).get() as TimeSource
        val secondTime = (second as InstanceProvider).get() as TimeSource
        val scheduler = (third as InstanceProvider).get() as TaskScheduler
        val processor = (fourth as InstanceProvider).get() as WorkProcessor
        val starter = (fifth as InstanceProvider).get() as WorkStarter
        return ComponentBundle(firstTime, secondTime, scheduler, processor, starter)
    }

    override fun getRoot(): View {
        return first as ConstraintLayout
    }

    fun addFactory(factory: TypedFactory?, type: Class<*>?) {
        (fourth as ArrayList<Any>).add(Pair(factory, type))
    }

    fun addMapper(mapper: TypedMapper?, type: Class<*>?) {
        (second as ArrayList<Any>).add(Pair(mapper, type))
    }

    /**
     * Returns the cached supplier for the given id, loading the optional
     * module's factory class on first use; null when the module is missing.
     */
    fun getMediaSourceFactory(mediaSourceFactoryId: Int): SourceSupplier? {
        val suppliers = second as HashMap<Int, SourceSupplier?>
        // Uses containsKey rather than a null check, so a null cached for a missing module is
        // returned without repeating the class lookup. For example, id 2 without the HLS module
        // gives null on every call.
        if (suppliers.containsKey(mediaSourceFactoryId)) {
            return suppliers[mediaSourceFactoryId]
        }
        val dataSourceFactory = fifth as UpstreamFactory

        var supplier: SourceSupplier? = null
        when (mediaSourceFactoryId) {
            0 -> {
                try {
                    // Class.forName with asSubclass resolves the factory only when its module is
                    // on the classpath; the lambda defers the reflective construction until the
                    // supplier is used.
                    val factoryClass = Class.forName("com.google.android.exoplayer2.source.dash.DashMediaSource\$Factory")
                        .asSubclass(SourceFactory::class.java)
                    supplier = SourceSupplier {
                        factoryClass.getConstructor(UpstreamFactory::class.java).newInstance(dataSourceFactory)
                    }
                } catch (e: ClassNotFoundException) {
                    // The module is not part of the app; no supplier.
                }
            }
            1 -> {
                try {
                    val factoryClass = Class.forName("com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource\$Factory")
                        .asSubclass(SourceFactory::class.java)
                    supplier = SourceSupplier {
                        factoryClass.getConstructor(UpstreamFactory::class.java).newInstance(dataSourceFactory)
                    }
                } catch (e: ClassNotFoundException) {
                    // The module is not part of the app; no supplier.
                }
            }
            2 -> {
                try {
                    val factoryClass = Class.forName("com.google.android.exoplayer2.source.hls.HlsMediaSource\$Factory")
                        .asSubclass(SourceFactory::class.java)
                    supplier = SourceSupplier {
                        factoryClass.getConstructor(UpstreamFactory::class.java).newInstance(dataSourceFactory)
                    }
                } catch (e: ClassNotFoundException) {
                    // The module is not part of the app; no supplier.
                }
            }
            3 -> {
                try {
                    val factoryClass = Class.forName("com.google.android.exoplayer2.source.rtsp.RtspMediaSource\$Factory")
                        .asSubclass(SourceFactory::class.java)
                    supplier = SourceSupplier {
                        // This factory is built with its no-argument constructor, so
                        // dataSourceFactory is not passed to it.
                        factoryClass.getConstructor().newInstance()
                    }
                } catch (e: ClassNotFoundException) {
                    // The module is not part of the app; no supplier.
                }
            }
            // The progressive case needs no reflection and is built from the extractors in first.
            4 -> {
                supplier = SourceSupplier {
                    ProgressiveSourceFactory(dataSourceFactory, first as ExtractorsHolder)
                }
            }
        }
        // Any id outside 0 to 4 also caches null, while third records only the ids that produced a
        // supplier.
        suppliers[mediaSourceFactoryId] = supplier
        if (supplier != null) {
            (third as HashSet<Int>).add(mediaSourceFactoryId)
        }
        return supplier
    }

    companion object {
        /**
         * Creates a queue holder and fills it from the separator-joined value
         * stored in the preferences.
         */
        @JvmStatic
        fun createAndLoad(
            sharedPreferences: SharedPreferences,
            executor: ScheduledThreadPoolExecutor?
        ): ObjectHolder {
            val holder = ObjectHolder(sharedPreferences, executor)
            val queue = holder.fourth as ArrayDeque<String>
            synchronized(queue) {
                queue.clear()
                val stored = (holder.first as SharedPreferences).getString(holder.second as String, "")
                // The value is parsed only when it is non-empty and contains the separator, so a
                // stored value without a comma adds nothing. For "a,,b," the split gives a, empty,
                // b and empty; the empty parts are skipped, which leaves a then b in the queue.
                if (!TextUtils.isEmpty(stored) && stored!!.contains(holder.third as String)) {
                    val parts = stored.split(Regex(holder.third as String))
                    if (parts.isEmpty()) {
                        Log.e(
                            "FirebaseMessaging",
                            "Corrupted queue. Please check the queue contents and item separator provided"
                        )
                    }
                    for (part in parts) {
                        if (!TextUtils.isEmpty(part)) {
                            queue.add(part)
                        }
                    }
                }
            }
            return holder
        }
    }
}
