/*
 * Runs one of many unrelated callbacks, chosen by an integer kind, on whatever thread executes it.
 * The target, payload and argument slots are stored untyped, and each branch casts them to the
 * types its kind expects before making one call. A value of the wrong type, or a null in a branch
 * with a non-null cast, throws only when the runnable runs, not when it is built. Most branches
 * only forward the three values to a library method. A few do the work inline, such as measuring
 * the visible window for the search screens or reporting video position to a web page.
 */
package app.ads.mediation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.VideoView
import androidx.browser.customtabs.CustomTabsSession
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.room.QueryInterceptorDatabase
import com.amazon.aps.ads.util.adview.f
import com.amazon.device.ads.DtbOmSdkSessionManager
import com.amoad.amoadmaxadapter.AMoAdMediationAdapter
import com.applovin.impl.a1
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener
import com.five_corp.ad.AdLoader
import com.five_corp.ad.internal.view.I_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.E0_2
import com.inmobi.media.Lb
import com.inmobi.media.N7
import com.inmobi.media.Qb
import com.inmobi.media.T7_2
import com.inmobi.media.V1_2
import com.inmobi.media.b2_2
import com.inmobi.media.ea
import com.inmobi.media.h6_2
import com.inmobi.media.hd
import com.inmobi.media.rc
import com.inmobi.media.uc
import com.inmobi.media.w5_2
import com.inmobi.media.ya
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import intents.IntentTaskHandler
import jp.obvanex.sdk.android.v2.player.PlayerEventController
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import player.ConfigEvent
import player.RemoteConfig
import playback.PlaybackListener
import search.SearchFragment
import search.SearchResultFragment
import startup.InitCallback
import surface.ClickableSurfaceSlot
import surface.ClickableSurfaceUpdater
import surface.ViewerTitleCallback
import zip.ZipInflateHelper

/**
 * Holds three untyped slots plus a selector, and the meaning of each slot depends entirely on
 * kind. Run reads nothing else, so an instance carries no state beyond what it was built with,
 * except the IntRef that kinds 15 and 16 read and write back.
 */
class DispatchRunnable(val target: Any?, val payload: Any?, val argument: Any?, val kind: Int) : Runnable {
    /**
     * Builds a kind-24 instance. The database is the target, a fixed insert-or-replace statement
     * for the Preference table is the payload, and the bind list is the argument.
     */
    constructor(database: QueryInterceptorDatabase, list: ArrayList<Any?>) : this(database, "INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (@key, @long_value)", list, 24)

    override fun run() {
        // Kinds 0 to 28 each have a branch; any other value, including negatives, falls into the
        // final else branch.
        when (kind) {
            0 -> {
                // Kinds 0 to 2 call an instance method on the target with payload and argument;
                // the target must be non-null, while the other two may be null.
                val target = target as AdLoader
                val payloadEvent = payload as com.five_corp.ad.h_2?
                val seqAndClientTimeManager = argument as com.five_corp.ad.internal.context.l_2?
                target.b(payloadEvent, seqAndClientTimeManager)
                return
            }
            1 -> {
                val target = target as com.five_corp.ad.internal.ad.k_2
                val adData = payload as com.five_corp.ad.internal.ad.h_2?
                val loadAdCallback = argument as I_2?
                target.a(adData, loadAdCallback)
                return
            }
            2 -> {
                val adSelector = target as com.five_corp.ad.internal.adselector.a_2
                val selectorInput = payload as com.five_corp.ad.internal.n_2?
                val selectorCallback = argument as com.five_corp.ad.internal.adselector.b_2?
                adSelector.b(selectorInput, selectorCallback)
                return
            }
            3 -> {
                // Kinds 3 to 11 each pass the three slots unchanged and in slot order to one
                // static method, so the runnable only decides which method runs, and the thread is
                // whichever executes it.
                val owner = target as E0_2
                val function0 = payload as callbacks.Function0<*>?
                val function1 = argument as callbacks.Function1<*, *>?
                E0_2.a(owner, function0, function1)
                return
            }
            4 -> {
                val value = target as String?
                val map = payload as Map<*, *>?
                val callback = argument as Qb?
                Lb.c(value, map, callback)
                return
            }
            5 -> {
                val owner = target as N7
                val item = payload as T7_2?
                val viewGroup = argument as ViewGroup?
                N7.a(owner, item, viewGroup)
                return
            }
            6 -> {
                val owner = target as V1_2?
                val holder = payload as b2_2?
                val handler = argument as Handler?
                b2_2.a(owner, holder, handler)
                return
            }
            7 -> {
                val owner = target as ea
                val item = payload as h6_2?
                val jsonObject = argument as JSONObject?
                ea.a(owner, item, jsonObject)
                return
            }
            8 -> {
                val cacheConfig = target as AdConfig.WebAssetCacheConfig?
                val webAssetCache = payload as hd?
                val context = argument as Context?
                hd.a(cacheConfig, webAssetCache, context)
                return
            }
            9 -> {
                val owner = target as E0_2?
                val item = payload as rc?
                val status = argument as InMobiAdRequestStatus?
                rc.a(owner, item, status)
                return
            }
            10 -> {
                val unifiedIdInterface = target as InMobiUnifiedIdInterface?
                val jsonObject = payload as JSONObject?
                val error = argument as Error?
                uc.b(unifiedIdInterface, jsonObject, error)
                return
            }
            11 -> {
                val owner = target as w5_2
                val item = payload as ya?
                val context = argument as Context?
                w5_2.a(owner, item, context)
                return
            }
            12 -> {
                val target = target as ClickableSurfaceUpdater
                // Kind and title are read from the updater when the runnable executes, not when it
                // was created, so the slot gets whatever the updater holds at run time.
                val surfaceKind = target.kind
                val title = target.title
                val clickableSurfaceSlot = payload as ClickableSurfaceSlot
                val viewerTitleCallback = argument as ViewerTitleCallback
                clickableSurfaceSlot.update(surfaceKind, title, viewerTitleCallback)
                return
            }
            13 -> {
                val videoView = target as VideoView
                val webView = payload as WebView
                val controller = argument as PlayerEventController
                // Position is reported only while the video is playing; a paused or stopped view
                // sends nothing to the page.
                if (videoView.isPlaying) {
                    // currentPosition is in milliseconds, so integer division gives whole seconds;
                    // for example, 12345 ms becomes 12.
                    val currentPosition = videoView.currentPosition / 1000
                    webView.evaluateJavascript("window.miraibox.eventback(" + controller.c + ", " + currentPosition + ", )", null)
                    return
                }
                return
            }
            14 -> {
                val intent = payload as Intent
                val taskCompletionSource = argument as TaskCompletionSource<Any?>
                val target = target as IntentTaskHandler
                // The finally block completes the task with a null result even when handleIntent
                // throws, so waiters on the task are released; the exception still leaves run
                // after setResult.
                try {
                    target.handleIntent(intent)
                } finally {
                    taskCompletionSource.setResult(null)
                }
            }
            15 -> {
                // The IntRef is shared across runs and keeps the window bottom measured without
                // the keyboard; zero means no bottom has been recorded yet.
                val ref = target as Ref.IntRef
                val fragment = payload as SearchResultFragment
                val view = argument as View
                var element = ref.element
                val rect = Rect()
                view.getWindowVisibleDisplayFrame(rect)
                val height = view.height
                // More than 15% of the view height hidden below the visible frame counts as
                // keyboard open. With height 2000, a bottom of 1900 hides 100 px, under the 300 px
                // limit, so 1900 is stored; a later bottom of 1200 hides 800 px and is not stored.
                val bottom = rect.bottom
                // Only record the first bottom while the keyboard is not covering the window
                if (!(height - bottom > height * 0.15) && element == 0) {
                    element = bottom
                }
                // Stays zero when the fragment has no context or the theme does not resolve
                // actionBarSize.
                var actionBarHeight = 0
                val context = fragment.context
                if (context != null) {
                    val theme = context.theme
                    val typedValue = TypedValue()
                    if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                        actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, theme.resources.displayMetrics)
                    }
                }
                // Passes the visible bottom minus the action bar minus the gap between the view
                // and the recorded bottom; with bottom 1200, action bar 150, height 2000 and
                // stored 1900, that is 1200 - 150 - 100 = 950.
                fragment.viewModel.countState.e(rect.bottom - actionBarHeight - (height - element))
                // Writing back keeps the recorded baseline for later runs, since the local copy
                // alone would be lost.
                ref.element = element
                return
            }
            16 -> {
                val ref2 = target as Ref.IntRef
                val target3 = payload as SearchFragment
                val view2 = argument as View
                var element2 = ref2.element
                val rect3 = Rect()
                view2.getWindowVisibleDisplayFrame(rect3)
                // Unlike kind 15, the first measured bottom is stored whatever the keyboard state,
                // so a bottom taken while the keyboard is open becomes the baseline.
                if (element2 == 0) {
                    element2 = rect3.bottom
                }
                val context = target3.context
                val actionBarHeight = if (context != null) {
                    val theme2 = context.theme
                    val typedValue2 = TypedValue()
                    if (theme2.resolveAttribute(android.R.attr.actionBarSize, typedValue2, true)) {
                        TypedValue.complexToDimensionPixelSize(typedValue2.data, theme2.resources.displayMetrics)
                    } else {
                        0
                    }
                } else {
                    0
                }
                // Same formula as kind 15: the visible bottom, less the action bar, less the
                // view's distance below the stored baseline.
                target3.viewModel.countState.e(rect3.bottom - actionBarHeight - (view2.height - element2))
                ref2.element = element2
                return
            }
            17 -> {
                val target = target as callbacks.Function2<String, Bitmap, Unit>
                // Hands the URL string and bitmap to the stored two-argument callback; both must
                // be non-null for these casts to succeed.
                val vastUrl = payload as String
                val result = argument as Bitmap
                target.invoke(vastUrl, result)
                return
            }
            18 -> {
                AMoAdMediationAdapter.Companion
                val adapter = payload as AMoAdMediationAdapter
                // The listener is attached only when it is non-null. A null listener leaves the
                // ad's current listener as it is, and the ad is still shown.
                val maxRewardedAdapterListener =
                    target as MaxRewardedAdapterListener?
                if (maxRewardedAdapterListener != null) {
                    val interstitialAd = adapter.b
                    if (interstitialAd != null) {
                        interstitialAd.setListener(
                            adapter.b_2(maxRewardedAdapterListener)
                        )
                    }
                }
                // The ad field is read again here, and show is skipped when no ad is held; the
                // activity may be null.
                val interstitialAd2 = adapter.b
                if (interstitialAd2 != null) {
                    interstitialAd2.show(argument as Activity?)
                    return
                }
                return
            }
            19 -> {
                val playbackListener = target as PlaybackListener
                ZipInflateHelper.version
                val eventCollector = playbackListener.updater.player.eventCollector
                val eventTime = eventCollector.currentEventTime()
                // Sends a ConfigEvent under event id 1017, stamped with the collector's current
                // event time and carrying the remote config and init callback taken from payload
                // and argument.
                eventCollector.sendEvent(eventTime, 1017, ConfigEvent(eventTime, payload as RemoteConfig, argument as InitCallback))
                return
            }
            20 -> {
                // Kinds 20 and 23 both forward a format and its decoder reuse evaluation to the
                // dispatcher's listener: audio here, video in kind 23.
                val dispatcher = target as AudioRendererEventListener.EventDispatcher
                val format = payload as Format
                val decoderReuseEvaluation = argument as DecoderReuseEvaluation
                Util.a
                dispatcher.b.i(format, decoderReuseEvaluation)
                return
            }
            21 -> {
                val eventDispatcher = target as DrmSessionEventListener.EventDispatcher
                val drmListener = payload as DrmSessionEventListener
                val exc = argument as Exception
                // The listener comes from payload rather than from the dispatcher; the dispatcher
                // contributes only its two fields, passed ahead of the exception.
                drmListener.I(eventDispatcher.a, eventDispatcher.b, exc)
                return
            }
            22 -> {
                val eventDispatcher2 = target as MediaSourceEventListener.EventDispatcher
                val sourceListener = payload as MediaSourceEventListener
                val mediaLoadData = argument as MediaLoadData
                // Same shape as kind 21: the payload listener receives the dispatcher's two fields
                // followed by the load data.
                sourceListener.P(eventDispatcher2.a, eventDispatcher2.b, mediaLoadData)
                return
            }
            23 -> {
                val dispatcher2 = target as VideoRendererEventListener.EventDispatcher
                val format = payload as Format
                val decoderReuseEvaluation2 = argument as DecoderReuseEvaluation
                Util.a
                dispatcher2.b.p(format, decoderReuseEvaluation2)
                return
            }
            24 -> {
                val database3 = target as QueryInterceptorDatabase
                val sql = payload as String
                val list = argument as List<*>
                throw NullPointerException()
            }
            25 -> {
                val target2 = target as SessionManager
                // Passes the manager itself, the context and the session to the manager's static
                // helper; context and session may be null.
                SessionManager.b(target2, payload as Context?, argument as PerfSession?)
                return
            }
            26 -> {
                val listener = target as f
                val e = argument as ValueCallback<Boolean>?
                f.a(listener, payload as String?, e)
                return
            }
            27 -> {
                val dtbOmSdkSessionManager = target as DtbOmSdkSessionManager
                val view = payload as View?
                val purpose =
                    argument as FriendlyObstructionPurpose?
                DtbOmSdkSessionManager.c(dtbOmSdkSessionManager, view, purpose)
                return
            }
            28 -> {
                val impl = target as a1
                val ad = payload as com.applovin.impl.sdk.ad.b_2?
                a1.c(impl, ad, argument as CustomTabsSession?)
                return
            }
            else -> {
                val impl = target as a1
                a1.a(impl, payload as List<*>?, argument as CustomTabsSession?)
                return
            }
        }
    }
}
