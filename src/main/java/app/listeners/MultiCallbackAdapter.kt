/*
 * Adapts one target object to many single-method callback interfaces. Each override casts target
 * to the type its callback needs and forwards the call there. Several overrides switch on kind to
 * choose among target types, so target and kind must match the callback the instance is registered
 * for. A mismatch throws ClassCastException when the callback fires. lastScrollY is the only state
 * kept between calls.
 */
package app.listeners

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Display
import android.view.View
import androidx.arch.core.util.Function
import androidx.compose.foundation.text2.SecureTextFieldController
import androidx.compose.foundation.text2.input.CodepointTransformation
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.util.Util
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.comic.reservation.ComicReservationRepository
import app.prefs.AppPreferences
import app.rewardedad.TaskRunnable
import app.scroll.RecyclerScrollHandler
import ui.extensions.AppUtils
import app.viewer.TaskCompletionCoroutine
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.device.ads.DTBAdMRAIDController
import com.amazon.device.ads.DTBAdView
import com.amazon.device.ads.DTBMRAIDCloseButtonListener
import com.amazon.device.ads.DtbOmSdkSessionManager
import com.five_corp.ad.AdLoader
import com.five_corp.ad.FiveAdErrorCode
import com.five_corp.ad.internal.D_2
import com.five_corp.ad.internal.view.I_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose
import com.inmobi.media.S0_2
import com.calvotor.mage2.R
import com.tapjoy.TJTaskHandler
import com.tapjoy.TapjoyConnectCore
import java.io.IOException
import java.lang.ref.Reference
import java.util.concurrent.ScheduledFuture
import okhttp3.Call
import okhttp3.EventListener
import search.SearchFragment
import search.SearchResultFragment

class MultiCallbackAdapter(
    val target: Any?,
    val kind: Int,
) : Function<Any?, Any?>, TJTaskHandler<Any?>, com.five_corp.ad.i_2,
    com.five_corp.ad.internal.ad_report.b_2, com.five_corp.ad.internal.view.a_2, com.five_corp.ad.internal.view.b_2,
    com.five_corp.ad.internal.time.b_2, OnSuccessListener<Any?>, com.five_corp.ad.internal.view.f,
    DTBMRAIDCloseButtonListener, NestedScrollView.OnScrollChangeListener,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener, OnCompleteListener<Any?>, Continuation<Any?, Any?>,
    EventListener.Factory, SwipeRefreshLayout.OnRefreshListener, FragmentResultListener,
    CodepointTransformation, ObserverHandle, BinarySearchSeeker.SeekTimestampConverter
{
    override fun a(i: Int): Int {
        return (target as D_2).a(i)
    }

    override fun onComplete(success: Any?) {
        // A task result that is not a String throws ClassCastException here, before
        // TapjoyConnectCore.a runs.
        TapjoyConnectCore.a(target as TapjoyConnectCore, success as String?)
    }

    override fun a() {
        // Kinds 6 and 8 call a on the target itself; every other kind hands the target to the
        // static g.a.
        when (kind) {
            6 -> (target as com.five_corp.ad.internal.ad.k_2).a()
            8 -> (target as I_2).a()
            else -> com.five_corp.ad.internal.context.g.a(target as com.five_corp.ad.internal.context.f)
        }
    }

    override fun useCustomButtonUpdated() {
        val interstitialActivity = target as ApsInterstitialActivity
        // This is posted before the obstruction work, so TaskRunnable is queued even when the
        // steps below bail out or throw.
        Handler(Looper.getMainLooper()).post(TaskRunnable(interstitialActivity, 28))
        // When c() is false, each link is null-checked in turn: the reference, the view it still
        // holds, its controller and the session manager. Any null ends the method quietly, and a
        // RuntimeException is caught and passed to S.a_2.f instead of propagating.
        try {
            if (!interstitialActivity.c()) {
                val adViewReference: Reference<*>? = interstitialActivity.b
                if (adViewReference != null) {
                    val dtbAdView: DTBAdView? = adViewReference.get() as L.i_2?
                    if (dtbAdView != null) {
                        val controller: DTBAdMRAIDController? = dtbAdView.controller
                        if (controller != null) {
                            val dtbOmSdkSessionManager: DtbOmSdkSessionManager? = controller.dtbOmSdkSessionManager
                            if (dtbOmSdkSessionManager != null) {
                                dtbOmSdkSessionManager.addFriendlyObstruction(
                                    interstitialActivity.findViewById<View>(
                                        R.id.aps_ad_close_button
                                    ), FriendlyObstructionPurpose.CLOSE_AD)
                            }
                        }
                    }
                }
            }
        } catch (runtime_exception: RuntimeException) {
            S.a_2.f(1, 1, " OMSDK : Unable to add close icon as friendly obstruction on geometry change", runtime_exception)
        }
    }

    // Starts at 0, so the first delta reported equals the first absolute scrollY.
    private var lastScrollY = 0

    override fun c(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
    ) {
        val recyclerScrollManager = target as RecyclerScrollHandler
        // Sends the change, not the position: scrollY 120 then 90 gives onScrolled(120) then
        // onScrolled(-30).
        recyclerScrollManager.onScrolled(scrollY - lastScrollY)
        lastScrollY = scrollY
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // Kind 17 does not handle the task inline; it launches a TaskCompletionCoroutine for
            // the task on the application scope through p9.F_2.B.
            17 -> {
                val application = AppUtils.getMageApplication()
                val dispatcher = p9.O_2.a
                val block = TaskCompletionCoroutine(task, (target as r9.j_2<Any?>) as r9.f<Any?>, null)
                p9.F_2.B(application.applicationScope, dispatcher, 0, block, 2)
            }

            19 -> {
                val intent = target as Intent
                R3.G_2.a(intent)
            }

            // Kind 20 calls trySetResult(null) on the target's b. Any other kind cancels the
            // target as a ScheduledFuture with false, which does not interrupt a run already in
            // progress.
            20 -> (target as R3.I_2).b.trySetResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    // Reads the task's Bundle in a fixed priority: registration_id, then unregistered, then error.
    // If the task failed with an IOException, getResult rethrows it as is. An error of RST maps to
    // INSTANCE_ID_RESET and any other error text becomes the message. A null bundle, or one with
    // none of the three keys, ends as SERVICE_NOT_AVAILABLE.
    override fun then(task: Task<Any?>): Any? {
        target as X.l0_2
        val result = task.getResult(IOException::class.java) as Bundle?
        if (result == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        val registrationId = result.getString("registration_id")
        if (registrationId != null) {
            return registrationId
        }
        val unregistered = result.getString("unregistered")
        if (unregistered != null) {
            return unregistered
        }
        val error = result.getString("error")
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        } else if (error != null) {
            throw IOException(error)
        } else {
            Log.w("FirebaseMessaging", "Unexpected response: " + result, Throwable())
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
    }

    override fun onSuccess(success: Any?) {
        S0_2.a(target as c9.l_2<Any?, Any?>, success)
    }

    override fun a(
        f1: Float,
        f2: Float,
    ) {
        (target as com.five_corp.ad.internal.layouter.e).b(f1, f2)
    }

    override fun a(position: Long): Long {
        // Multiplies before dividing by 1,000,000, so the integer division truncates only once,
        // then passes bounds 0 and j − 1 to Util.k. For example, position 2,000,000 with e 44,100
        // gives 88,200 before bounding.
        return Util.k(position * (target as FlacStreamMetadata).e / 1000000L, 0L, (target as FlacStreamMetadata).j - 1L)
    }

    // A fresh RefreshListener is built on every call, so nothing carries over between refreshes.
    override fun e() = listeners.RefreshListener(target, kind).onRefresh()

    // With a display, k gets the nanoseconds per refresh and l gets 80 percent of that by integer
    // division; 60 Hz gives 16,666,666 and 13,333,332. Without a display, a warning is written and
    // both fields get the same fixed negative value.
    fun applyDisplayRefreshRate(display: Display?) {
        val videoFrameReleaseHelper = target as Y1.q_2
        if (display != null) {
            val sampledRefreshRateNs = (1000000000.0 / display.refreshRate).toLong()
            videoFrameReleaseHelper.k = sampledRefreshRateNs
            videoFrameReleaseHelper.l = sampledRefreshRateNs * 80L / 100L
            return
        }
        X1.a_2.D(
            "VideoFrameReleaseHelper",
            "Unable to query display refresh rate"
        )
        videoFrameReleaseHelper.k = -9223372036854775807L
        videoFrameReleaseHelper.l = -9223372036854775807L
    }

    // Returns true when at least one reservation in the list survives filterReservations against
    // the last displayed bookcase time. The argument must be a List or the cast throws.
    override fun apply(t: Any?): Any? {
        val list = t as List<Any?>
        val listIsEmpty = (target as ComicReservationRepository).filterReservations(AppPreferences.getLastDisplayedBookcaseTime2(), list)
            .isEmpty()
        return !listIsEmpty
    }

    override fun g(
        result: Bundle,
        requestKey: String,
    ) {
        // Kind 24 expects a SearchResultFragment and any other kind a SearchFragment; both
        // branches run the same steps. Only the presence of resultKeyDelete counts, not its value
        // or requestKey. requireContext throws if the fragment is detached, before any history is
        // deleted.
        when (kind) {
            24 -> {
                val searchResultFragment = target as SearchResultFragment
                if (result.containsKey("resultKeyDelete")) {
                    val searchViewModel = searchResultFragment.viewModel
                    val requireContext = searchResultFragment.requireContext()
                    searchViewModel.searchRepository.deleteHistory(requireContext)
                    searchViewModel.onDeleted.l(P8.D_2.a)
                }
            }
            else -> {
                val searchFragment = target as SearchFragment
                if (result.containsKey("resultKeyDelete")) {
                    val searchViewModel = searchFragment.viewModel
                    val requireContext = searchFragment.requireContext()
                    searchViewModel.searchRepository.deleteHistory(requireContext)
                    searchViewModel.onDeleted.l(P8.D_2.a)
                }
            }
        }
    }

    override fun onError(code: FiveAdErrorCode) {
        when (kind) {
            2 -> (target as AdLoader.LoadNativeAdCallback).onError(code)
            3 -> (target as AdLoader.LoadInterstitialAdCallback).onError(code)
            4 -> (target as AdLoader.LoadBannerAdCallback).onError(code)
            else -> (target as AdLoader.LoadRewardAdCallback).onError(code)
        }
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val delegate = target as O2.j_2
        val textView = delegate.e
        // Only a present text view with inputType 0 (TYPE_NULL) changes anything. With touch
        // exploration on, d is set to 2 (IMPORTANT_FOR_ACCESSIBILITY_NO); with it off, d is set to
        // 1 (YES).
        if (textView != null && textView.inputType == 0) {
            val importance = if (enabled) 2 else 1
            delegate.d.importantForAccessibility = importance
        }
    }

    override fun create(call: Call): EventListener {
        return okhttp3.internal.Util.b((target as EventListener), call)
    }

    override fun b() {
        val observer = target as c9.p_2<*, *, *>
        // Reading h, combining it with the observer through P8.v_2.r0 and writing it back all
        // happen under the lock SnapshotKt.c, so updaters holding that lock cannot overwrite each
        // other's change.
        synchronized(SnapshotKt.c) {
            SnapshotKt.h = P8.v_2.r0(SnapshotKt.h, observer)
        }
    }

    override fun d(vc: Int, prevVal: Int): Int {
        // Keeps prevVal only when vc equals the int read from the controller's a.b; every other
        // value maps to the fixed 8226.
        return if (vc == (target as SecureTextFieldController).a.b.getIntValue()) prevVal else 8226
    }

}
