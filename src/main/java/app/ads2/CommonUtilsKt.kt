/*
 * Groups unrelated top-level helpers into one JVM facade class, which other files may also
 * contribute to because of JvmMultifileClass. They cover ad-network timeouts, a device identifier
 * with a random-UUID fallback, nullable Parcel encoding, scaling, directory emptying, lazy
 * holders, Lottie loading for Compose, error reporting, store links and a buffer copy.
 * getDeviceIdInfo tries getAdvertisingInfo first and shares one cached UUID across threads through
 * uuidLock. rememberLottieComposition and loadCompositionWithFallback both obtain their task from
 * fetchCompositionTask. openAppStore starts its intent through the wrapper that drops a null
 * intent.
 */
@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package app.ads2

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.StaticProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.LifecycleOwner
import com.amoad.Logger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.measurement.internal.zzab
import com.calvotor.mage2.generated.model.PurchaseLimit
import app.util5.AppUtil
import app.prefs.AppPreferences
import app.dialog.LimitListDialog
import app.dialog.LimitReachedDialog
import app.dialog.PurchaseLimitDialog
import app.deeplink.ToolbarController
import app.compose.WeeklyActionLambda
import app.imageloader.ImageLoaderFactory
import app.imageloader.ImageLoaderEngine
import app.purchaselimit.PurchaseLimitDialogLauncher
import app.bundle.createIntBundle
import app.log.AdLogger
import app.lottie.ContentState
import app.lottie.LottieSpec
import app.lottie.FontAssetDelegate
import app.lottie.loadFontAssets
import app.lottie.preloadImages
import app.lottie.preloadFonts
import app.exception.IllegalSortTypeException
import app.movie.MovieStateMapper
import app.rx.BackpressureException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.max
import kotlin.math.min
import okio.FileSystem
import okio.Path
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Method
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.UUID

/**
 * Holds the fallback identifier once generated, and getDeviceIdInfo reuses it on later calls. It
 * is public and mutable, so any code that assigns it changes what later fallbacks return.
 */
@JvmField
var cachedUuid: String? = null

@JvmField
var measurementData: zzab? = null

/**
 * Guards the check-then-create of cachedUuid so concurrent first calls cannot produce two
 * different UUIDs.
 */
private val uuidLock = Any()

/**
 * The three listed names get a value built from 8 with the SECONDS constant, and any other name,
 * including null, gets 60. Matching is exact and case-sensitive.
 */
fun getAdNetworkTimeout(adNetworkName: String?): Long =
    when (adNetworkName) {
        "AdMob", "MAX", "LevelPlay" ->
            n5.c_2.h0(8, l9.c_2.SECONDS)

        else ->
            n5.c_2.h0(60, l9.c_2.SECONDS)
    }
/**
 * Same name set as getAdNetworkTimeout but built from 26 instead of 8; unmatched or null names
 * fall to the 60 branch.
 */
fun getAdNetworkLoadTimeout(adNetworkName: String?): Long =
    when (adNetworkName) {
        "LevelPlay", "AdMob", "MAX" ->
            n5.c_2.h0(26, l9.c_2.SECONDS)

        else ->
            n5.c_2.h0(60, l9.c_2.SECONDS)
    }
/**
 * A null from getAdvertisingInfo, whether from failure or no info, selects the "uuid" record whose
 * third argument is always true.
 */
fun getDeviceIdInfo(context: Context): AdLoaderRegistry =
    getAdvertisingInfo(context)
        ?: AdLoaderRegistry(
            "uuid",
            synchronized(uuidLock) {
                // Only the first caller generates a UUID; later calls return the stored string
                // unchanged.
                cachedUuid ?: UUID.randomUUID().toString().also { cachedUuid = it }
            },
            true
        )

@Suppress("DEPRECATION")
fun getAdvertisingInfo(context: Context): AdLoaderRegistry? {
    var result: AdLoaderRegistry? = null

    try {
        // The static method is looked up and invoked reflectively, and both getters are found on
        // the returned object's runtime class.
        val method: Method = AdvertisingIdClient::class.java
            .getMethod("getAdvertisingIdInfo", Context::class.java)
        val info: Any? = method.invoke(AdvertisingIdClient::class.java, context)

        // A null info object leaves result null, which the caller treats the same as a failure.
        if (info != null) {
            val cls: Class<out Any> = info.javaClass
            // getId may yield null, and it is stored as-is. A null or non-Boolean limit-tracking
            // value makes the cast throw, which the Exception branch catches.
            result = AdLoaderRegistry(
                "idfa", cls.getMethod("getId")
                    .invoke(info) as String?, cls.getMethod("isLimitAdTrackingEnabled")
                    .invoke(info) as Boolean
            )
        }
    } catch (ex: Exception) {
        // Ordinary exceptions are logged as warnings and a missing class as an error; either way
        // the function returns null instead of propagating.
        Logger.w("AdvertisingIdInfoUtils", ex)
    } catch (ex: NoClassDefFoundError) {
        Logger.e("AdvertisingIdInfoUtils", ex)
    }

    return result
}

/**
 * Nothing is composed here: the returned lambda renders AfterCountdownButtonLayout when invoked,
 * with the arguments passed in a different order than declared.
 */
@Composable
fun afterCountdownButton(
    alignment: Alignment,
    padding: PaddingValues,
    backgroundColor: Long,
    contentColor: Long,
    borderColor: Long,
    afterCountdownButtonPart: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.s_2,
    service: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2?,
    onClick: (() -> Unit)?,
    model: com.moloco.sdk.internal.ortb.model.o_2?
): @Composable () -> Unit = {
    AfterCountdownButtonLayout(
        alignment,
        padding,
        service,
        afterCountdownButtonPart,
        onClick,
        backgroundColor,
        contentColor,
        borderColor,
        model
    )
}

/**
 * Any non-zero marker means present, so this reads whatever writeNullableParcelable wrote,
 * provided both sides read and write in the same order.
 */
fun <T> readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<T>): T? =
    if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null

/**
 * Writes 1 then the object, or 0 alone for null; the flags are forwarded unchanged to
 * writeToParcel.
 */
fun writeNullableParcelable(parcel: Parcel, parcelable: Parcelable?, flags: Int) {
    if (parcelable != null) {
        parcel.writeInt(1)
        parcelable.writeToParcel(parcel, flags)
    } else {
        parcel.writeInt(0)
    }
}

/**
 * The first value wins even when both are set; a NullPointerException is thrown only when both are
 * null.
 */
fun <T> firstNonNull(first: T?, second: T?): T {
    if (first != null) {
        return first
    }
    if (second == null) {
        throw NullPointerException("Both parameters are null")
    }
    return second
}

fun calculateFitScale(
    canvasWidth: Int,
    canvasHeight: Int,
    moduleWidth: Int,
    moduleHeight: Int,
    fitMode: Int
): Double {
    // Integer sizes are promoted to double before dividing, so a zero canvas dimension gives
    // infinity or NaN rather than an exception.
    val scaleX = moduleWidth.toDouble() / canvasWidth
    val scaleY = moduleHeight.toDouble() / canvasHeight
    // For example, a 100x200 canvas and a 50x50 module give scaleX 0.5 and scaleY 0.25, so mode 0
    // returns 0.5 and mode 1 returns 0.25.
    return when (MovieStateMapper.resolveMode(fitMode)) {
        0 -> max(scaleX, scaleY).toDouble()
        1 -> min(scaleX, scaleY).toDouble()
        else -> throw IllegalSortTypeException()
    }
}

// Deletes everything below the directory, keeping the directory itself; rethrows the first failure.
fun deleteContents(fileSystem: FileSystem, directory: Path) {
    // A directory that does not exist counts as already empty and returns without error.
    val children = try {
        fileSystem.list(directory)
    } catch (e: FileNotFoundException) {
        return
    }
    var exception: IOException? = null
    // Failures do not stop the loop: remaining siblings are still attempted, and only the earliest
    // IOException is kept.
    for (child in children) {
        try {
            // Subdirectories are emptied depth-first before their own delete, since the child must
            // be empty by then.
            if (fileSystem.metadata(child).isDirectory) {
                deleteContents(fileSystem, child)
            }
            fileSystem.delete(child)
        } catch (e: IOException) {
            if (exception == null) {
                exception = e
            }
        }
    }
    if (exception != null) {
        throw exception
    }
}

// The mode's ordinal selects the lazy implementation.
fun createLazy(mode: O8.h_2, initializer: () -> Any?): O8.g {
    val ordinal = mode.ordinal
    // Ordinal 0 builds the same type createSynchronizedLazy returns, using only the initializer.
    if (ordinal == 0) {
        return O8.n_2(initializer)
    }
    // Ordinals 1 and 2 receive the initializer plus the O8.t_2.a value in their a and b fields;
    // any higher ordinal throws IllegalSortTypeException.
    val uninitialized = O8.t_2.a
    return when (ordinal) {
        1 -> O8.m_2().also {
            it.a = initializer
            it.b = uninitialized
        }

        2 -> O8.x().also {
            it.a = initializer
            it.b = uninitialized
        }

        else -> throw IllegalSortTypeException()
    }
}

fun createSynchronizedLazy(initializer: () -> Any?): O8.n_2 = O8.n_2(initializer)

fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context?, intent: Intent?) {
    com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
    // A null intent is logged but ignored, so callers can pass an unresolved intent without
    // starting anything.
    if (intent == null) {
        return
    }
    context!!.startActivity(intent)
}


@Composable
fun rememberLottieComposition(spec: LottieSpec): ContentState {
    // The delegate is recreated on each recomposition; only the state and task below are
    // remembered.
    val fontAssetDelegate = FontAssetDelegate(3, null)
    val context = LocalContext.current

    val cacheKey = "__LottieInternalDefaultCacheKey__"

    // Keying on spec resets the result to an empty ContentState whenever a different spec arrives.
    val resultState = remember(spec) { mutableStateOf(ContentState()) }
    // The task is requested once per spec and cacheKey pair during composition; its return value
    // is not kept here.
    remember(spec, cacheKey) {
        fetchCompositionTask(context, spec, cacheKey)
    }

    // A changed spec cancels the running load and starts a new one that writes into resultState.
    LaunchedEffect(spec, cacheKey) {
        loadFontAssets(
            fontAssetDelegate,
            context,
            spec,
            imagesFolder = null,
            fontsFolder = "fonts/",
            fontExtension = ".ttf",
            cacheKey,
            resultState
        )
    }

    // Reading value inside composition makes the caller recompose when loadFontAssets updates the
    // state.
    return resultState.value
}

suspend fun loadCompositionWithFallback(
    context: Context,
    spec: LottieSpec,
    imagesFolder: String?,
    fontsFolder: String,
    fontExtension: String,
    cacheKey: String?
): w.h_2 {
    // A null task from fetchCompositionTask becomes an IllegalArgumentException naming the spec.
    val task = fetchCompositionTask(context, spec, cacheKey)
        ?: throw IllegalArgumentException("Unable to create parsing task for $spec.")
    // Suspends until the task reports success or failure, and a failure is rethrown to the caller.
    val composition = suspendCancellableCoroutine<w.h_2> { cont ->
        task.b { cont.resume(it) }
        task.a { cont.resumeWithException(it) }
    }

    // Preloading runs on the IO dispatcher and only when composition.d is non-empty; images and
    // fonts are handled in sequence, not in parallel.
    if (composition.d.isNotEmpty()) {
        withContext(Dispatchers.IO) {
            preloadImages(
                composition = composition,
                context = context,
                imagesFolder = imagesFolder
            )
        }
    }

    if (composition.e.isNotEmpty()) {
        withContext(Dispatchers.IO) {
            preloadFonts(
                composition = composition,
                context = context,
                fontsFolder = fontsFolder,
                fontExtension = fontExtension
            )
        }
    }

    return composition
}

fun fetchCompositionTask(
    context: Context,
    spec: LottieSpec,
    cacheKey: String?
): w.z_2? =
    if (cacheKey == "__LottieInternalDefaultCacheKey__") {
        // the default key is derived from the raw resource
        w.l_2.e(
            context,
            spec.resId,
            w.l_2.j(spec.resId, context)
        )
    } else {
        // Any other key, including null, is passed through unchanged.
        w.l_2.e(context, spec.resId, cacheKey)
    }

fun reportUndeliverableError(error: Throwable?) {
    // Null becomes a new exception, and the listed types pass through unwrapped. Any other error
    // is wrapped with a message that embeds it and keeps it as the cause.
    val undeliverableException = when {
        error == null ->
            E8.c_2.a("onError called with a null Throwable.")
        error is BackpressureException ||
        error is IllegalStateException ||
        error is NullPointerException ||
        error is IllegalArgumentException ||
        error is x8.c_2 ->
            error
        else ->
            x8.f(
                "The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | $error",
                error
            )
    }
    undeliverableException.printStackTrace()
    val currentThread = Thread.currentThread()
    // Handing the error to the current thread's uncaught handler escalates it instead of silently
    // dropping it.
    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, undeliverableException)
}

@Composable
fun getLocalOrDefault(local: StaticProvidableCompositionLocal<ImageLoaderEngine?>): ImageLoaderEngine {
    return local.current ?: ImageLoaderFactory.create(LocalContext.current)
}

fun openAppStore(context: Context, uri: Uri) {
    // Both branches build a web-store address rather than a store intent. An "amzn" scheme keeps
    // only the query, and any other scheme uses the host as the path segment, so host details with
    // query id=x becomes details?id=x.
    val str = if ("amzn" == uri.scheme) {
        AdLogger.log("ApsUtils","Amazon app store unavailable in the device")
        "https://www.amazon.com/gp/mas/dl/android?" + uri.query
    } else {
        AdLogger.log("ApsUtils","App store unavailable in the device")
        "https://play.google.com/store/apps/" + uri.host + "?" + uri.query
    }
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setData(Uri.parse(str))
    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent)
}

// Appends up to maxSize readable bytes of source to destination and returns the count.
fun writeBuffer(destination: s8.a_2, source: r8.a_2, maxSize: Int): Int {
    // For example, source.c 10 and source.b 4 give 6, and maxSize 4 caps size at 4.
    val size = min(source.c - source.b, maxSize)
    val writePosition = destination.e
    val readPosition = destination.c
    val readable = writePosition - readPosition
    if (readable <= size) {
        val limit = destination.f
        // The check only runs when size is at least the readable span. With limit 16,
        // writePosition 12 and readable 2, the space is 6, so a size of 8 throws.
        if (limit - writePosition + readable < size) {
            throw IllegalArgumentException("Can't append buffer: not enough free space at the end")
        }
        if (readPosition + size - writePosition > 0) {
            destination.e = limit
        }
    }
    val sourceReadPosition = source.b
    // Copies size items from the source's read position to the destination's write position.
    // source.c(size) and destination.a(size) then advance each side by the same count that is
    // returned.
    p8.b_2.a(source.a_5, destination.a_5, sourceReadPosition, size, writePosition)
    source.c(size)
    destination.a(size)
    return size
}
