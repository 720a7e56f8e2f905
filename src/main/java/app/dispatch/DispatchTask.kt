/*
 * DispatchTask holds a target and up to three arguments as untyped fields, so that a call can be
 * queued and run later; run picks a branch by kind and casts each field to the type that branch
 * expects. Most branches only forward to an ad or SDK method. Four branches do their own work:
 * kind 9 posts a string over HTTPS, kind 10 routes an event to a registered backend, kind 23 runs
 * a click-event prediction model, and the fallback writes binding values into a metadata store.
 * Every cast happens inside run, so a kind that does not match the arguments fails only when the
 * task executes.
 */
package app.dispatch

import app.ads2.AdLoaderRegistry
import app.backend.EventBackend
import app.bookcase.ViewerPageCallback
import app.fensatix.CrashGuard
import app.display.ArchiveDialogFragment
import app.display.BackKeyHandler
import app.display.BulkPurchaseContent
import app.metadata.MetadataStore
import app.model.ModelRunner
import app.model.ModelTask
import app.scheduling.EventScheduler
import app.session3.BirthDateBinding
import app.storage.PickerDialogFragment
import app.suggest.ClickPredictionListener
import app.suggest.FeatureHelper
import app.suggest.PredictionHistory
import app.tasks.GuardedTask

import com.five_corp.ad.internal.ad.k_2
import com.five_corp.ad.internal.w_2

import com.facebook.internal.J_2
import com.facebook.o_2

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.a1
import com.applovin.impl.g0_2
import com.applovin.impl.h2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.y1_2
import com.applovin.impl.z1_2
import com.applovin.sdk.AppLovinAd
import com.five_corp.ad.internal.context.h_2
import com.five_corp.ad.internal.context.i_2
import com.five_corp.ad.internal.context.m_2
import com.five_corp.ad.internal.n_2
import com.five_corp.ad.internal.view.I_2
import com.google.android.ump.FormError
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.C7_2
import com.inmobi.media.Mc
import com.inmobi.media.N4_2
import com.inmobi.media.Nc
import com.inmobi.media.f6_2
import com.inmobi.media.m6_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.cs
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.ur
import com.ironsource.wr

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference

import javax.net.ssl.HttpsURLConnection

import org.json.JSONObject

/**
 * Runs one of several deferred calls with up to four arguments, chosen by [kind].
 */
class DispatchTask(
    val owner: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        // The creator must pair each kind with the argument layout its branch casts to. Any kind
        // not listed here, including negative ones or ones above 23, goes to the metadata-store
        // branch at the end.
        when (kind) {
            // Kinds 0 through 8 only cast and forward. Casts to nullable types pass a null
            // argument through unchanged; a non-null value of the wrong type throws
            // ClassCastException.
            0 -> (owner as w_2).a(
                firstArg as i_2?,
                secondArg as h_2?,
                thirdArg as n_2?
            )
            1 -> (owner as k_2).a(
                firstArg as Activity?,
                secondArg as I_2?,
                thirdArg as String?
            )
            2 -> (owner as com.five_corp.ad.internal.adselector.a_2).a(
                firstArg as List<*>?,
                secondArg as m_2?,
                thirdArg as com.five_corp.ad.internal.adselector.b_2?
            )
            3 -> C7_2.a(
                owner as String?,
                firstArg as C7_2?,
                secondArg as JSONObject?,
                thirdArg as String?
            )
            4 -> Mc.b(
                owner as com.inmobi.media.h_2?,
                firstArg as AdConfig?,
                secondArg as Nc?,
                thirdArg as N4_2?
            )
            5 -> m6_2.a(
                owner as m6_2?,
                firstArg as Context?,
                secondArg as String?,
                thirdArg as f6_2?
            )
            6 -> InMobiSdk.a(
                owner as Context?,
                firstArg as SdkInitializationListener?,
                secondArg as String?,
                thirdArg as JSONObject?
            )
            7 -> IronSourceNativeAdAdapter.a(
                owner as IronSourceNativeAdAdapter?,
                firstArg as JSONObject?,
                secondArg as NativeAdSmashListener?,
                thirdArg as String?
            )
            8 -> LevelPlayNativeAd.b(
                owner as LevelPlayNativeAd?,
                firstArg as AdapterNativeAdData?,
                secondArg as AdapterNativeAdViewBinder?,
                thirdArg as AdInfo?
            )
            9 -> {
                // Posts the event body and logs the response.
                owner as AdLoaderRegistry
                // url and config may be null when cast. body is cast to non-null String outside
                // the try, so a null body throws here and is not caught by the handlers below.
                val url = firstArg as String?
                val config = secondArg as String?
                val body = thirdArg as String
                // These are declared before the try so that finally can close whatever was opened,
                // even when a later step throws.
                var connection: HttpsURLConnection? = null
                var outputStream: BufferedOutputStream? = null
                var inputStream: BufferedInputStream? = null

                try {
                    // The cast needs an https URL. A plain http URL yields a non-HTTPS connection,
                    // and the ClassCastException is caught as a RuntimeException at 178.
                    connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpsURLConnection
                    // Nothing is written unless configureConnection accepts the connection with
                    // this config. When it returns false, the branch goes straight to closing.
                    if (AdLoaderRegistry.configureConnection(connection, config)) {
                        outputStream = BufferedOutputStream(connection.outputStream)
                        // Kotlin's toByteArray encodes the body as UTF-8.
                        outputStream.write(body.toByteArray())
                        outputStream.flush()
                        Log.d("C0", "Sending the event data: $body")
                        // Reading responseCode completes the request and blocks until the server
                        // replies.
                        val responseCode = connection.responseCode
                        Log.d("C0", "Response code received : $responseCode")
                        // The body is read only for a 200. Any other code, for example 204 or 500,
                        // is logged and nothing more.
                        if (responseCode == 200) {
                            val buffer = ByteArray(1024)
                            inputStream = BufferedInputStream(connection.inputStream)
                            // A single read call fills at most the 1024-byte buffer, so a longer
                            // reply is logged only in part.
                            inputStream.read(buffer)
                            Log.d("C0", "Response received: ${String(buffer)}")
                        }
                    }
                } catch (e: IOException) {
                    Log.e("C0", "Error in sendData: ", e)
                } catch (e: RuntimeException) {
                    Log.e("C0", "Error in sendData: ", e)
                } finally {
                    // Any of the three may still be null here if an earlier step failed or the
                    // send was skipped.
                    AdLoaderRegistry.closeStreams(
                        inputStream,
                        outputStream,
                        connection
                    )
                }
            }
            10 -> {
                // These casts run before the try. A wrong argument type throws out of run instead
                // of reaching the callback.
                val context = firstArg as ArchiveDialogFragment
                val callback = secondArg as ViewerPageCallback
                val event = thirdArg as BulkPurchaseContent?
                val scheduler = owner as EventScheduler
                val logger = EventScheduler.logger
                try {
                    // The backend is chosen by the name the context reports through
                    // BackKeyHandler.
                    val backend = scheduler.backendRegistry.getBackend((context as BackKeyHandler).backendName)
                    // A missing backend is reported through the callback as an
                    // IllegalArgumentException naming the backend, not thrown.
                    if (backend == null) {
                        val message = "Transport backend '" + (context as BackKeyHandler).backendName + "' is not registered"
                        logger.warning(message)
                        callback.onScheduled(IllegalArgumentException(message))
                    } else {
                        // event may be null, and it is passed to decorate as is. The decorated
                        // result is wrapped with the scheduler and context in a GuardedTask of
                        // kind 6 and handed to the guard.
                        val decorated = (backend as EventBackend).decorate(event)
                        (scheduler.guard as PickerDialogFragment).runGuarded(
                            GuardedTask(
                                scheduler,
                                context as BackKeyHandler,
                                decorated,
                                6
                            )
                        )
                        // A null argument tells the caller that the hand-off to the guard finished
                        // without an exception.
                        callback.onScheduled(null)
                    }
                } catch (e: Exception) {
                    // Failures in the lookup, decoration or hand-off are logged and passed to the
                    // same callback.
                    logger.warning("Error scheduling event " + e.message)
                    callback.onScheduled(e)
                }
            }
            11 -> a1.b(
                owner as a1?,
                firstArg as com.applovin.impl.adview.a_2?,
                secondArg as Activity?,
                thirdArg as String?
            )
            12 -> h2.e(
                owner as h2?,
                secondArg as Activity?,
                thirdArg as AppLovinFullscreenAdViewObserver?,
                firstArg as ViewGroup?
            )
            13 -> com.applovin.impl.i_2.a(
                owner as com.applovin.impl.i_2?,
                firstArg as com.applovin.impl.i_2.b_2?,
                secondArg as String?,
                thirdArg as String?
            )
            14 -> l2_2.r(
                owner as AppLovinAdViewEventListener?,
                firstArg as AppLovinAd?,
                secondArg as AppLovinAdView?,
                thirdArg as AppLovinAdViewDisplayErrorCode?
            )
            15 -> MaxFullscreenAdImpl.g(
                owner as MaxFullscreenAdImpl?,
                firstArg as Activity?,
                secondArg as Context?,
                thirdArg as com.applovin.impl.h_2?
            )
            16 -> MaxFullscreenAdImpl.d(
                owner as MaxFullscreenAdImpl?,
                firstArg as String?,
                secondArg as String?,
                thirdArg as Activity?
            )
            17 -> com.applovin.impl.privacy.cmp.a_2.g(
                secondArg as g0_2?,
                thirdArg as com.applovin.impl.privacy.cmp.a_2.a_3?,
                owner as com.applovin.impl.privacy.cmp.a_2?,
                firstArg as FormError?
            )
            18 -> EventServiceImpl.b(
                owner as EventServiceImpl?,
                firstArg as String?,
                secondArg as MutableMap<String, String>?,
                thirdArg as Map<Any, Any?>?
            )
            19 -> com.applovin.impl.sdk.c_2.b(
                owner as com.applovin.impl.sdk.c_2?,
                firstArg as File?,
                secondArg as com.applovin.impl.sdk.c_2.c_3?,
                thirdArg as com.applovin.impl.sdk.c_2.a_2?
            )
            20 -> ImageViewUtils.e(
                owner as String?,
                firstArg as com.applovin.impl.sdk.k_2?,
                secondArg as ImageView?,
                thirdArg as Uri?
            )
            21 -> z1_2.a(
                owner as z1_2?,
                firstArg as String?,
                secondArg as y1_2?,
                thirdArg as JSONObject?
            )
            22 -> cs.i(
                owner as ur?,
                firstArg as Context?,
                secondArg as wr?,
                thirdArg as Context?
            )
            23 -> {
                val viewData = owner as JSONObject
                val buttonText = firstArg as String
                val listener = secondArg as ClickPredictionListener
                val pathId = thirdArg as String
                // Skipped while the listener class is flagged as crashing.
                if (!CrashGuard.isCrashing(ClickPredictionListener::class.java)) {
                    try {
                        // The inner catch drops ordinary exceptions silently. Only Throwables that
                        // are not Exceptions, such as Errors, reach the outer catch and are
                        // reported to CrashGuard against the listener class.
                        try {
                            // The app name is lowercased with the default locale and then used in
                            // both feature builders.
                            val appName = J_2.m(o_2.a()) as String
                            val lowerAppName = appName.lowercase(Locale.getDefault())
                            val dense = FeatureHelper.denseFeatures(lowerAppName, viewData)
                            val textFeature = FeatureHelper.textFeature(buttonText, listener.screenName, lowerAppName)
                            // If no dense features can be built for this view, no prediction is
                            // made and nothing is recorded.
                            if (dense != null) {
                                // Each input array holds one row, so the result is read from index
                                // 0.
                                val predictions = ModelRunner.predict(
                                    ModelTask.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(dense),
                                    arrayOf(textFeature)
                                )
                                if (predictions != null) {
                                    val predictedEvent = predictions[0]
                                    // Every prediction is recorded under pathId, including
                                    // "other".
                                    PredictionHistory.record(pathId, predictedEvent)
                                    // A prediction of "other" stops here. Any other label, for
                                    // example a purchase-like event name, is processed with the
                                    // button text and dense features.
                                    if (predictedEvent != "other") {
                                        FeatureHelper.processPrediction(predictedEvent, buttonText, dense)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Prediction failures are ignored.
                        }
                    } catch (t: Throwable) {
                        CrashGuard.handleThrowable(ClickPredictionListener::class.java, t)
                    }
                }
            }
            else -> {
                val binding = owner as BirthDateBinding
                // A null reference skips the single-value write. The value is read again from the
                // same reference when it is written.
                val reference = (binding.valueRef as AtomicMarkableReference<*>).reference as String?
                val key = firstArg as String?
                val store = binding.store as MetadataStore
                if (reference != null) {
                    store.writeValue(key, (binding.valueRef as AtomicMarkableReference<*>).reference as String?)
                }

                // map and list are cast to non-null types, so a null throws. An empty map or an
                // empty list skips its write.
                val map = secondArg as Map<String, String>
                if (!map.isEmpty()) {
                    store.writeMap(key, map, false)
                }

                val list = thirdArg as List<Any?>
                if (!list.isEmpty()) {
                    store.writeList(key, list)
                }
            }
        }
    }
}
