/*
 * Gathers app-wide helpers: closing a resource without hiding an earlier error, streaming a URL's
 * body into a file, deriving LiveData, a composed click modifier, rethrowing fatal errors, and a
 * check that restores MageApplication.mageApplication. AppUtils republishes them as @JvmStatic
 * members, several under alternate names for the same code. Every application accessor reads
 * MageApplication.mageApplication, which verifyApplication re-fills when reading it throws.
 */
package ui.extensions

import android.app.Activity
import android.content.Context
import androidx.arch.core.util.Function
import androidx.compose.foundation.clickable as foundationClickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.calvotor.mage2.app.MageApplication
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import app.viewer.MultiStepObserver

/**
 * Volatile so a value written on one thread is visible to reads on any other.
 */
@Volatile
var appContext: Context? = null

fun Closeable?.closeWithSuppressed(cause: Throwable?) {
    if (this == null) {
        return
    }
    // Without a cause, a failing close throws to the caller; with one, the close error is added to
    // cause as suppressed, so cause stays the primary error.
    if (cause == null) {
        close()
    } else {
        runCatching { close() }.onFailure { closeError ->
            cause.addSuppressed(closeError)
        }
    }
}

@Throws(IOException::class)
fun downloadToFile(context: Context, url: String, file: File) {
    // Wrapping through FirebasePerfUrlConnection lets the request be timed; the cast to
    // HttpURLConnection holds for http and https URLs.
    val urlConnection =
        FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
    var inputStream: InputStream? = null
    var outputStream: FileOutputStream? = null

    try {
        urlConnection.apply {
            requestMethod = "GET"
            doInput = true
            connect()
        }

        inputStream = urlConnection.inputStream
        outputStream = FileOutputStream(file)

        val buffer = ByteArray(4 * 1024)
        var bytesRead: Int

        // The also stores the count so only the bytes just read are written, until read returns -1
        // at end of stream; e.g. a 10000-byte body is written as 4096, 4096 and 1808 bytes.
        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            outputStream.write(buffer, 0, bytesRead)
        }

        outputStream.flush()
    } finally {
        inputStream?.close()
        outputStream?.close()
        urlConnection.disconnect()
    }
}

fun getMageApplication(): MageApplication = MageApplication.mageApplication

fun mergeLiveData(liveData1: LiveData<Any?>, function: Function<Any?, Any?>): MediatorLiveData<Any?> {
    val result = MediatorLiveData<Any?>()
    // liveData1 is the mediator's only source, so result changes only through MultiStepObserver,
    // and only while result itself has an active observer.
    result.addSource(liveData1, MultiStepObserver(4, result, function))

    return result
}

fun Modifier.clickable(onClick: () -> Unit): Modifier = composed {
    // The import alias makes this call reach the foundation clickable rather than recurse into
    // this function of the same name.
    foundationClickable(onClick = onClick)
}

fun Throwable.rethrowIfFatal() {
    // Only VM errors, ThreadDeath and linkage errors are rethrown; any other throwable returns so
    // the caller can handle it.
    if (this is VirtualMachineError || this is ThreadDeath ||
        this is LinkageError
    ) {
        throw this
    }
}

/**
 * Reading mageApplication acts as a probe. An UninitializedPropertyAccessException from it resets
 * mageApplication from the activity's application before reporting, while any other throwable is
 * reported without a reset.
 */
fun verifyApplication(activity: Activity) {
    try {
        val className = activity::class.qualifiedName
        MageApplication.mageApplication
        FirebaseCrashlytics.getInstance()
            .log("verifyApplicationStatus $className")
    } catch (brokenException: UninitializedPropertyAccessException) {
        val applicationContext = activity.applicationContext
        val app = applicationContext as MageApplication
        FirebaseCrashlytics.getInstance()
            .log("mageApplication reinitialize")
        MageApplication.mageApplication = app
        // A new exception is recorded rather than the caught one, so the report carries this fixed
        // message.
        val throwable = Exception("Application is broken")
        FirebaseCrashlytics.getInstance().recordException(throwable)
    } catch (throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}

/**
 * The helpers in this file under the names their callers use.
 */
@Suppress("UNCHECKED_CAST")
object AppUtils {
    @JvmStatic
    fun getMageApplication(): MageApplication = ui.extensions.getMageApplication()

    /**
     * The JVM name keeps this getter from clashing with getMageApplication() above, which would
     * otherwise have the same Java signature.
     */
    @get:JvmName("mageApplication")
    val mageApplication: MageApplication
        get() = ui.extensions.getMageApplication()

    @JvmStatic
    fun application(): MageApplication = ui.extensions.getMageApplication()

    @JvmStatic
    fun getApplication(): MageApplication = ui.extensions.getMageApplication()

    @JvmStatic
    fun getAppState(): MageApplication = ui.extensions.getMageApplication()

    @JvmStatic
    fun getApplicationContext(): Context = ui.extensions.getMageApplication().applicationContext

    @JvmStatic
    fun attachActivity(activity: Activity) = verifyApplication(activity)

    /**
     * The casts are unchecked; type arguments are erased, so a mismatched Y fails only where a
     * value is read as Y.
     */
    @JvmStatic
    fun <X, Y> mergeLiveData(liveData1: LiveData<out X>, function: Function<in X, out Y>): MediatorLiveData<Y> =
        ui.extensions.mergeLiveData(liveData1 as LiveData<Any?>, function as Function<Any?, Any?>) as MediatorLiveData<Y>

    /**
     * map and transformLiveData below do the same; all three apply transform on the main thread to
     * each source value.
     */
    @JvmStatic
    fun <X, Y> mapLiveData(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> = source.map(transform)

    /** mapLiveData with a mapper written as an androidx Function (the purchased title page's). */
    @JvmStatic
    fun mapLiveData(source: LiveData<*>, mapper: Function<Any?, Any?>): LiveData<Any?> =
        (source as LiveData<Any?>).map { mapper.apply(it) }

    @JvmStatic
    fun <X, Y> map(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> = source.map(transform)

    @JvmStatic
    fun <X, Y> transformLiveData(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> = source.map(transform)

    /** Like map, but a null result leaves the last value in place. */
    @JvmStatic
    fun <X, Y> mapNotNull(source: LiveData<X>, transform: (X) -> Y?): MediatorLiveData<Y> {
        val result = MediatorLiveData<Y>()
        // Until transform first returns non-null, result holds no value at all.
        result.addSource(source) { value -> transform(value)?.let { result.value = it } }
        return result
    }

    @JvmStatic
    fun closeWithSuppressed(closeable: Closeable?, cause: Throwable?) = closeable.closeWithSuppressed(cause)

    @JvmStatic
    fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick)

    /** The key under which user property [id] (1..21, see EventDispatcher.report) is stored. */
    @JvmStatic
    fun getParamKey(id: Int): String = "user_property_$id"

    /** The view name that Karte gets for [screen] (1..66, see KarteTracker.trackView). */
    @JvmStatic
    fun getScreenTrackingName(screen: Int): String = "screen_$screen"
}
