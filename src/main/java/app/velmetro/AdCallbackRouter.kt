/*
 * Routes callbacks from ad, display, scheduling, caching, sound and profile code to whichever
 * object sits in `target`. Each constructor chooses both `target` and `kind`, and `target` can be
 * replaced later because it is a `var`. Each interface method casts `target` to the type its role
 * needs, so calling a method that does not match the constructed role throws ClassCastException. A
 * few methods (`a`, `onAdLoaded()`) also branch on `kind`. The `TimedTask` members treat `target`
 * as an array of child tasks and combine their times, using Long.MIN_VALUE to mean "no time". The
 * URL methods near the end choose an intent by URI scheme and always call `onAdLeftApplication`
 * after starting an activity.
 */
package app.velmetro

import N.AdListener
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import app.adcache.CacheKey
import app.adcache.Observer2
import app.ads.TimedTask
import app.ads2.AdImageButton
import app.ads2.BaseImageButton
import app.ads2.PlaybackController
import app.ads2.SoundStateListener
import app.ads2.SoundToggleButton
import app.ads2.openAppStore
import app.adunits.AdCreative
import app.adunits.RewardHolder
import analytics.AnalyticsEvent
import app.aps.AdEvent
import app.aps.AdLogger
import app.aps.BackKeyHandler
import app.aps.ListenerWrapper
import app.cachestore.CacheEntryHolder
import app.cachestore.CacheMap
import app.clock.ConfigSnapshot
import app.clock.SharedDefaults
import app.completion.CompletionListener
import app.display.ResettableTask
import app.images.ImageAsset
import app.inject.SupplierFactory
import app.integration.compat.AdLoadCallback
import app.listeners.MultiCallbackAdapter
import app.logging.logDebugMessage
import app.registry.Registry
import app.scheduling.PriorityConfig
import app.scheduling.SchedulerConfig
import app.scheduling.SchedulerFlag
import app.transport.Priority
import profile.ProfileEditFragment
import com.amazon.aps.ads.util.adview.h_2
import com.amazon.device.ads.DTBAdInterstitialListener
import com.amoad.e
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.facebook.internal.J_2
import com.facebook.internal.y_2
import com.facebook.o_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.safedk.android.utils.Logger
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

/**
 * Shared callback implementation; [kind] tells which role [target] plays for the current instance.
 */
class AdCallbackRouter(var target: Any?, val kind: Int) : ActivityResultCallback<Any?>, TimedTask, Observer2<Any?>, AdLoadCallback, AdListener, DTBAdInterstitialListener, OnUserEarnedRewardListener, CompletionListener, SoundStateListener, e.a, ResettableTask, SupplierFactory<SchedulerConfig>, AdViewParentApi {
    /**
     * Loops the video while sound is off. When a player exists, both channels get volume 0 with
     * sound off, or `videoView.aspectRatio` with sound on. With no player, only the looping flag
     * changes.
     */
    open override fun onSoundStateChanged(soundOn: Boolean) {
        var videoView = (target as PlaybackController).videoSurface
        videoView.isLooping = !soundOn
        val mediaPlayer = videoView.player
        if (mediaPlayer != null) {
            val volume = if (!soundOn) 0.0f else videoView.aspectRatio
            mediaPlayer.setVolume(volume, volume)
        }
    }

    /**
     * Requires a `ListenerWrapper` target. The event is logged against its owner and then passed
     * on unchanged. Every `AdEvent` overload below follows this log-then-forward pattern, so the
     * wrapped listener sees events in the order they arrive here.
     */
    open override fun onAdClicked(ad: AdEvent) {
        var callback = target as ListenerWrapper
        AdLogger.log(callback.owner, "onAdClicked called")
        callback.listener.onAdClicked(ad)
    }

    open override fun onAdClosed(ad: AdEvent) {
        var callback = target as ListenerWrapper
        AdLogger.log(callback.owner, "onAdClosed called")
        callback.listener.onAdClosed(ad)
    }

    open override fun onAdError(ad: AdEvent) {
        var callback = target as ListenerWrapper
        AdLogger.log(callback.owner, "onAdError called")
        callback.listener.onAdError(ad)
    }

    open override fun onAdLoaded(ad: AdEvent) {
        var callback = target as ListenerWrapper
        AdLogger.log(callback.owner, "onAdLoaded called")
        callback.listener.onAdLoaded(ad)
    }

    open override fun onAdOpen(ad: AdEvent) {
        var callback = target as ListenerWrapper
        AdLogger.log(callback.owner, "onAdOpen called")
        callback.listener.onAdOpen(ad)
    }

    open override fun onImpressionFired(ad: AdEvent) {
        var callback = target as ListenerWrapper
        AdLogger.log(callback.owner, "onImpressionFired called")
        callback.listener.onImpressionFired(ad)
    }

    open override fun onVideoCompleted(ad: AdEvent) {
        var callback = target as ListenerWrapper
        AdLogger.log(callback.owner, "onVideoCompleted called")
        callback.listener.onVideoCompleted(ad)
    }

    /**
     * Uses kind 27. `openIntentUrl`, `handleUrl`, `handleAmazonUri` and `openAmazonProduct` cast
     * `target` to `h_2`, so they work only on routers built around one.
     */
    constructor(delegate: h_2) : this(delegate, 27)

    /**
     * Computes the target before the primary constructor runs. A null `parameters` becomes an
     * empty Bundle, and the value returned by `J_2.a` is stored as `target` under kind 29.
     */
    constructor(action: String, parameters: Bundle?) : this(run {
        val bundle = if (parameters == null) (Bundle()) else (parameters)
        var values = y_2.values()
        var actions = ArrayList<Any?>(values.size)
        for (value in values) {
            actions.add(value.a)
        }
        // `action` is matched against the `a` value of every `y_2` entry. On a match the host
        // argument is "fb.gg". Otherwise the host comes from `com.facebook.internal.h_2.c()` and
        // the path is prefixed with `o_2.d()`.
        if (actions.contains(action)) {
            J_2.a(String.format("%s", "fb.gg"), "/dialog/" + action, bundle)
        } else {
            J_2.a(com.facebook.internal.h_2.c(), o_2.d() + "/dialog/" + action, bundle)
        }
    }, 29)

    /**
     * Kinds 20 and 18 show the first bitmap of an `AdImageButton`. Every other kind treats
     * `target` as a `SoundToggleButton`.
     */
    open override fun a(bitmaps: Array<Bitmap>) {
        when (this.kind) {
            20, 18 -> {
                var view: BaseImageButton = target as AdImageButton
                view.setImageBitmap(view.bitmapAt(0))
                return
            }
        }
        var view = target as SoundToggleButton
        // Chooses the icon that matches the current sound state. Its position in `view.urls`
        // selects the bitmap to show. If the URL is missing, indexOf returns -1, which is passed
        // to `bitmapAt` as is.
        val iconUrl = (if (!view.soundOn) ("https://i.amoad.com/creatives/shared/movie/sound_off40.png") else ("https://i.amoad.com/creatives/shared/movie/sound_on40.png"))
        view.setImageBitmap(view.bitmapAt(Arrays.asList(*view.urls).indexOf(iconUrl)))
    }

    /**
     * Requires a `BackKeyHandler` target. The View argument is ignored, and the listener receives
     * `BackKeyHandler.adOf(callback)` instead. While the listener is null, the event is dropped
     * silently. All View overloads here, including `onAdFailed`, behave this way.
     */
    open override fun onAdClicked(ad: View) {
        var callback = target as BackKeyHandler
        val listener = callback.listener
        if (listener != null) {
            listener.onAdClicked(BackKeyHandler.adOf(callback))
        }
    }

    open override fun onAdClosed(ad: View) {
        var callback = target as BackKeyHandler
        val listener = callback.listener
        if (listener != null) {
            listener.onAdClosed(BackKeyHandler.adOf(callback))
        }
    }

    open override fun onAdError(ad: View) {
        var callback = target as BackKeyHandler
        val listener = callback.listener
        if (listener != null) {
            listener.onAdError(BackKeyHandler.adOf(callback))
        }
    }

    open override fun onAdLoaded(ad: View) {
        var callback = target as BackKeyHandler
        val listener = callback.listener
        if (listener != null) {
            listener.onAdLoaded(BackKeyHandler.adOf(callback))
        }
    }

    open override fun onAdOpen(ad: View) {
        var callback = target as BackKeyHandler
        val listener = callback.listener
        if (listener != null) {
            listener.onAdOpen(BackKeyHandler.adOf(callback))
        }
    }

    open override fun onImpressionFired(ad: View) {
        var callback = target as BackKeyHandler
        val listener = callback.listener
        if (listener != null) {
            listener.onImpressionFired(BackKeyHandler.adOf(callback))
        }
    }

    open override fun onVideoCompleted(ad: View) {
        var callback = target as BackKeyHandler
        val listener = callback.listener
        if (listener != null) {
            listener.onVideoCompleted(BackKeyHandler.adOf(callback))
        }
    }

    /**
     * Kind 5 caches `holder.value` as an `AdCreative`. Any other kind requires an `ImageAsset`. In
     * both cases the entry is stored under the key's id, so a later load with the same id replaces
     * the earlier entry.
     */
    open override fun onAdLoaded() {
        when (this.kind) {
            5 -> {
                var holder = target as CacheEntryHolder
                (holder.cache as CacheMap).map[(holder.key as CacheKey).id] = ((holder.value as AdCreative))
                return
            }
        }
        var holder = target as CacheEntryHolder
        (holder.cache as CacheMap).map[(holder.key as CacheKey).id] = ((holder.value as ImageAsset))
    }

    /**
     * Returns the smallest child time, ignoring children that report Long.MIN_VALUE. For example,
     * children at 500, MIN_VALUE and 200 give 200. An empty array, or one where every child
     * reports MIN_VALUE, leaves MAX_VALUE, which is then turned into MIN_VALUE.
     */
    open override val earliestTime: Long
        get() {
            var taskSets = target as Array<TimedTask>
            var earliest = Long.MAX_VALUE
            val iterator = taskSets.iterator()
            while (iterator.hasNext()) {
                val taskSet = iterator.next()
                val time = taskSet.earliestTime
                if (time != Long.MIN_VALUE) {
                    earliest = Math.min(earliest, time)
                }
            }
            if (earliest == Long.MAX_VALUE) {
                earliest = Long.MIN_VALUE
            }
            return earliest
        }

    /**
     * Kind 10 gets a new `Registry`, kind 12 gets a null target, kind 26 gets
     * `SharedDefaults.helper`, and any other kind gets a new empty HashSet.
     */
    constructor(kind: Int) : this(when (kind) {
        10 -> Registry()
        12 -> null
        26 -> SharedDefaults.helper
        else -> HashSet<Any?>()
    }, kind)

    /**
     * Opens the preferences in private mode (0) under kind 14. It then uses a marker file in the
     * no-backup directory to detect a restore. Files in that directory are not restored from
     * backup, so a missing marker alongside non-empty preferences means the preferences were
     * restored, and they are cleared.
     */
    constructor(context: Context) : this(context.getSharedPreferences("com.google.android.gms.appid", 0), 14) {
        val sharedPreferences = target as SharedPreferences
        val noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context)
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        if (!file.exists()) {
            try {
                // The marker is created on the first run, so later constructions skip this block.
                // If `createNewFile` returns false, nothing is cleared.
                if (file.createNewFile()) {
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            // `commit` writes synchronously, so the cleared state is on disk
                            // before the constructor returns.
                            sharedPreferences.edit().clear().commit()
                        }
                    }
                }
            } catch (ex: IOException) {
                // Level 3 is Log.DEBUG. When the marker cannot be created, the error is only
                // logged and the preferences are kept.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + ex.message)
                }
            }
        }
    }

    /**
     * Kind 24. Making the field accessible lets reflective reads and writes through `target`
     * bypass Java access checks.
     */
    constructor(field: Field) : this(field, 24) {
        field.isAccessible = true
    }

    /**
     * The argument must be a Button. The save button is recolored only when the form reports zero
     * errors. Otherwise its color is left as it was, not reset.
     */
    open override fun accept(button: Any?) {
        var genderButton = (button as Button)
        var fragment = target as ProfileEditFragment
        ProfileEditFragment.selectGenderButton(fragment, genderButton)
        if (fragment.collectProfileForm().errorCount == 0) {
            fragment.updateSaveButtonColor(true)
        }
    }

    open override fun reset() {
    }

    /**
     * Returns true at the first child with pending work. An empty array gives false.
     */
    open override fun hasPending(): Boolean {
        var taskSets = target as Array<TimedTask>
        val iterator = taskSets.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().hasPending()) {
                return true
            }
        }
        return false
    }

    /**
     * Requires a `WindowManager` target. Its default display is handed to the adapter.
     */
    open override fun applyDisplay(listener: MultiCallbackAdapter) {
        listener.applyDisplayRefreshRate((target as WindowManager).defaultDisplay)
    }

    /**
     * The target must be a supplier whose value is a `ConfigSnapshot`, which becomes the clock.
     * Three priorities are configured: DEFAULT with 30000 and 86400000 (one day in milliseconds),
     * HIGHEST with 1000 and one day, and VERY_LOW with one day twice plus the DEVICE_IDLE flag.
     */
    override fun get(): SchedulerConfig {
        var clock = (this.target as SupplierFactory<*>).get() as ConfigSnapshot?
        val configs = HashMap<Priority, PriorityConfig>()
        val defaultFlags = Collections.emptySet<SchedulerFlag>()
        if (defaultFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs.put(Priority.DEFAULT, PriorityConfig(30000L, 86400000L, defaultFlags))
        val highestFlags = Collections.emptySet<SchedulerFlag>()
        if (highestFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs.put(Priority.HIGHEST, PriorityConfig(1000L, 86400000L, highestFlags))
        if (Collections.emptySet<SchedulerFlag>() == null) {
            throw NullPointerException("Null flags")
        }
        val idleFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(SchedulerFlag.DEVICE_IDLE)))
        if (idleFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs.put(Priority.VERY_LOW, PriorityConfig(86400000L, 86400000L, idleFlags))
        if (clock == null) {
            throw NullPointerException("missing required property: clock")
        }
        // Adding a value to `Priority` without adding its config here makes every call throw.
        if (configs.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any?, Any?>()
        return SchedulerConfig(clock, configs)
    }

    /**
     * Uses the same rule as `earliestTime`, applied to deadlines. MIN_VALUE children are skipped,
     * and if none remain the result is MIN_VALUE.
     */
    open override val earliestDeadline: Long
        get() {
            var taskSets = target as Array<TimedTask>
            var closest = Long.MAX_VALUE
            val iterator = taskSets.iterator()
            while (iterator.hasNext()) {
                val taskSet = iterator.next()
                val deadline = taskSet.earliestDeadline
                if (deadline != Long.MIN_VALUE) {
                    closest = Math.min(closest, deadline)
                }
            }
            if (closest == Long.MAX_VALUE) {
                closest = Long.MIN_VALUE
            }
            return closest
        }

    /**
     * Passes the same time to each child in array order.
     */
    open override fun advanceAll(time: Long) {
        var taskSets = target as Array<TimedTask>
        val iterator = taskSets.iterator()
        while (iterator.hasNext()) {
            iterator.next().advanceAll(time)
        }
    }

    open override fun drainUntil(future: Long): Boolean {
        var madeProgress = false
        var anyProgress: Boolean
        // Repeat while any task made progress; a task runs if it is the earliest or due by `future`.
        do {
            // Recomputed on each pass because draining can change the children's times. MIN_VALUE
            // means nothing is scheduled, so the progress gathered so far is returned.
            var progress = earliestTime
            if (progress == Long.MIN_VALUE) {
                return madeProgress
            }
            var tasks = target as Array<TimedTask>
            anyProgress = false
            val iterator = tasks.iterator()
            while (iterator.hasNext()) {
                val task = iterator.next()
                val taskTime = task.earliestTime
                // For example, with future 50 and children at 40, 45 and 80, the earliest is 40,
                // so 40 and 45 run and 80 waits. With children only at 80 and 90, the child at 80
                // still runs because it equals the earliest time.
                if (taskTime == progress || (taskTime != Long.MIN_VALUE && taskTime <= future)) {
                    anyProgress = anyProgress or task.drainUntil(future)
                }
            }
            // Progress accumulates, so a final pass that does nothing still returns true if an
            // earlier pass ran something.
            madeProgress = madeProgress or anyProgress
        } while (anyProgress)
        return madeProgress
    }

    open override fun onActivityResult(result: Any?) {
        // The result must be a Boolean. A new `NotificationPermissionCallback` wrapping `target`
        // is created for each result.
        NotificationPermissionCallback(target).onActivityResult(result as Boolean)
    }

    open override fun onAdFailed(ad: View) {
        var callback = target as BackKeyHandler
        val listener = callback.listener
        if (listener != null) {
            listener.onAdFailedToLoad(BackKeyHandler.adOf(callback))
        }
    }

    /**
     * Same log-then-forward pattern as the other `AdEvent` callbacks, with the failure passed on
     * unchanged.
     */
    open override fun onAdFailedToLoad(ad: AdEvent) {
        var callback = target as ListenerWrapper
        AdLogger.log(callback.owner, "onAdFailedToLoad called")
        callback.listener.onAdFailedToLoad(ad)
    }

    open override fun onAdLeftApplication(ad: View) {
    }

    open override fun onConfigurationChanged(config: Configuration) {
        // Requires an `AdView` target. The view and new configuration are handed to `AdView`'s
        // static accessor.
        var view = target as AdView
        AdView.`access$001`(view, config)
    }

    /**
     * The `RewardItem` is not passed on. The listener is told only that a reward was earned.
     */
    open override fun onUserEarnedReward(reward: RewardItem) {
        (target as RewardHolder).listener.onUserEarnedReward()
    }

    fun openIntentUrl(url: String): Boolean {
        val index = url.indexOf("//")
        if (index >= 0 && index + 2 < url.length) {
            val urlString = "https://" + url.substring(index + 2)
            val intent = Intent("android.intent.action.VIEW", Uri.parse(urlString))
            val activity = target as h_2
            startActivitySafely(activity.getAdViewContext(), intent)
            activity.onAdLeftApplication()
            return true
        } else {
            return false
        }
    }

    /**
     * Dispatches on scheme: the shopping.web scheme goes to `openIntentUrl`, the shopping scheme
     * to `openAmazonProduct`, "market" and "amzn" to `handleAmazonUri`, and any other scheme to a
     * plain VIEW intent. A URI with no scheme, such as "page.html", returns false. Any exception,
     * including a missing activity, also gives false.
     */
    fun handleUrl(url: String): Boolean {
        return try {
            val uri = Uri.parse(url)
            if (uri.scheme != null) {
                if (uri.scheme.equals("com.amazon.mobile.shopping.web")) {
                    return this.openIntentUrl(url)
                } else if (uri.scheme.equals("com.amazon.mobile.shopping")) {
                    this.openAmazonProduct(uri, url)
                } else {
                    if (!uri.scheme.equals("market") && !uri.scheme.equals("amzn")) {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = uri
                        val activity = this.target as h_2
                        startActivitySafely(activity.getAdViewContext(), intent)
                        activity.onAdLeftApplication()
                    } else {
                        return this.handleAmazonUri(uri)
                    }
                }
                return true
            }
            return false
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * If no activity handles the VIEW intent, falls back to `openAppStore`. If that also throws a
     * RuntimeException, the failure is logged and false is returned. `onAdLeftApplication` is
     * called only after a successful start.
     */
    fun handleAmazonUri(uri: Uri): Boolean {
        val activity = target as h_2
        return try {
            val intent = Intent("android.intent.action.VIEW")
            intent.data = uri
            startActivitySafely(activity.getAdViewContext(), intent)
            activity.onAdLeftApplication()
            true
        } catch (ex: ActivityNotFoundException) {
            try {
                openAppStore(activity.getAdViewContext(), uri)
                activity.onAdLeftApplication()
                true
            } catch (storeEx: RuntimeException) {
                logDebugMessage(this, "App stores and browsers not found")
                false
            }
        }
    }

    fun openAmazonProduct(uri: Uri, url: String) {
        val intent = Intent("android.intent.action.VIEW")
        intent.data = uri
        val activity = this.target as h_2
        // A null launch intent means the shopping package is not installed. In that case the link
        // is rewritten to a web product page.
        if (activity.getAdViewContext().packageManager.getLaunchIntentForPackage("com.amazon.mShop.android.shopping") == null) {
            var startPosition = url.indexOf("products/")
            // Greater than 0 requires "products/" to appear after the start of the URL. Everything
            // after it, including any query, is appended. For example, "…/products/B00X?ref=1"
            // becomes "…/dp/B00X?ref=1".
            if (startPosition > 0) {
                startPosition += "products/".length
                val params = url.substring(startPosition)
                intent.data = Uri.parse(("https://www.amazon.com/dp/" + params))
            }
        }
        startActivitySafely(activity.getAdViewContext(), intent)
        activity.onAdLeftApplication()
    }

    companion object {
        @Volatile
        var instance: AdCallbackRouter? = null

        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
