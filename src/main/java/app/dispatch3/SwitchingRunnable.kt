/*
 * Runs one of many deferred tasks, chosen by the selector, against an untyped target that each
 * branch casts to the type it expects. A selector paired with the wrong target fails with
 * ClassCastException only when run is called. Most branches hand the target to a static helper on
 * a library class, while a few change UI or state fields directly. Selectors 0 and 1 act on the
 * same ComicDetailUiState and PickerDialogFragment targets as SwitchingFocusListener, and any
 * value above 28 treats the target as a CountDownLatch.
 */
package app.dispatch3

import android.util.Log
import androidx.appcompat.widget.Toolbar
import androidx.compose.material.ripple.RippleHostView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.work.CoroutineWorker
import app.fensatix.ReferenceGuard
import app.data.ObjectHolder
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.ironsource.environment.thread.IronSourceThreadManager
import common.BaseDialogFragment
import common.EventRunnable
import java.util.concurrent.CountDownLatch
import media.Mp4Holder
import popup.DismissController
import popup.PopupController
import video.VideoSurfaceHolder

/**
 * Runnable that performs the task of the target chosen by [selector].
 */
class SwitchingRunnable(private val target: Any, private val selector: Int) : Runnable {
    override fun run() {
        when (selector) {
            // Always sets loading to true, whereas the focus listener re-applies whatever value is
            // already held.
            0 -> (target as ComicDetailUiState).setLoading(true)
            // Reads the dropdown's real popup state and writes it to both the setter and the
            // field, so the two match what is on screen.
            1 -> { val isShowing = (target as PickerDialogFragment).dropdown.isPopupShowing; (target as PickerDialogFragment).setPopupShowing(isShowing); (target as PickerDialogFragment).popupShowing = isShowing }
            // every entry is followed by the separator, including the last one
            2 -> synchronized((target as ObjectHolder).`fourth`) { val editor = (target as ObjectHolder).`first`.edit(); val builder = StringBuilder(); for (entry in (target as ObjectHolder).`fourth`) { builder.append(entry); builder.append((target as ObjectHolder).`third`) }; editor.putString((target as ObjectHolder).`second`, builder.toString()).commit() }
            // After the warning is logged, the task source is completed with null, so anything
            // waiting on it is released.
            3 -> { Log.w("FirebaseMessaging", "Service took too long to process intent: " + (target as BaseDialogFragment).intent.action + " finishing."); (target as BaseDialogFragment).taskSource.trySetResult(null) }
            4 -> (target as DismissController).dismiss(false)
            5 -> (target as PopupController).update()
            // Each listener's player has its video surface cleared only when a surface exists.
            // After that, the texture and the surface are released and both fields are nulled, so
            // a later run finds nothing to release.
            6 -> { val holder = (target as VideoSurfaceHolder).surface; if (holder != null) { (target as VideoSurfaceHolder).listeners.iterator().forEach { it -> it.player.setVideoSurface(null) } }; (target as VideoSurfaceHolder).surfaceTexture?.release(); holder?.release(); (target as VideoSurfaceHolder).surfaceTexture = null; (target as VideoSurfaceHolder).surface = null }
            7 -> (target as Toolbar).n()
            8 -> androidx.compose.material.ripple.RippleHostView.a(target as RippleHostView)
            // Asks the input method service from the view's own context to show the soft keyboard
            // for that view, with no flags.
            9 -> { val imm = (target as android.view.View).context.getSystemService("input_method") as android.view.inputmethod.InputMethodManager; imm.showSoftInput((target as android.view.View), 0) }
            // ON_PAUSE is dispatched when b is zero, and c is set at the same time. ON_STOP
            // follows only when a is also zero and c is set, whether by this run or an earlier
            // one, and d is then set.
            10 -> { val owner2 = target as ProcessLifecycleOwner; if (owner2.b == 0) { owner2.c = true; owner2.f.f(androidx.lifecycle.Lifecycle.Event.ON_PAUSE) }; if (owner2.a == 0 && owner2.c) { owner2.f.f(androidx.lifecycle.Lifecycle.Event.ON_STOP); owner2.d = true } }
            11 -> { val eventTime = (target as DefaultAnalyticsCollector).v(); (target as DefaultAnalyticsCollector).F(eventTime, 1028, EventRunnable(eventTime, 21)); (target as DefaultAnalyticsCollector).f.d() }
            12 -> androidx.work.CoroutineWorker.b(target as CoroutineWorker)
            13 -> (target as Mp4Holder).queue.submit(androidx.media3.extractor.mp4.a_2((target as Mp4Holder), 6))
            14 -> com.applovin.adview.AppLovinFullscreenActivity.b(target as AppLovinFullscreenActivity)
            15 -> com.applovin.impl.communicator.MessagingServiceImpl.d(target as CommunicatorMessageImpl)
            16 -> com.applovin.impl.mediation.ads.MaxFullscreenAdImpl.i(target as MaxFullscreenAdImpl)
            17 -> com.applovin.impl.mediation.ads.MaxFullscreenAdImpl.b_2.d(target as MaxFullscreenAdImpl.b_2)
            18 -> com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
            19 -> com.applovin.impl.sdk.f.a(target as com.applovin.impl.sdk.f)
            20 -> com.applovin.impl.sdk.l_2.b(target as com.applovin.impl.sdk.l_2)
            21 -> com.applovin.impl.sdk.network.b_2.d(target as com.applovin.impl.sdk.network.b_2)
            22 -> com.applovin.mediation.nativeAds.MaxNativeAdView.c(target as MaxNativeAdView)
            23 -> com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer.c(target as MaxAdPlacer)
            24 -> (target as com.facebook.f).a()
            // The call is made only while ReferenceGuard is not tracking h_2's class. Any
            // throwable it raises goes to ReferenceGuard.report instead of escaping run.
            25 -> { if (!ReferenceGuard.isTracked(com.facebook.appevents.h_2::class.java)) { try { com.facebook.appevents.h_2.d(target as com.facebook.appevents.o_2) } catch (t: Throwable) { ReferenceGuard.report(com.facebook.appevents.h_2::class.java, t) } } }
            26 -> com.facebook.internal.n_2.g(target as com.facebook.internal.n_2)
            27 -> (target as com.facebook.internal.q_2).a.e(com.facebook.internal.r_2.b((target as com.facebook.internal.q_2).b))
            28 -> (target as com.google.android.material.timepicker.e).l()
            else -> IronSourceThreadManager.c(target as CountDownLatch)
        }
    }
}
