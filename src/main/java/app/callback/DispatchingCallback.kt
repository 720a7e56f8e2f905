/*
 * Implements many unrelated single-method callback interfaces in one class, with the constructor's
 * kind choosing which branch each method runs. kind is fixed at construction and there is no other
 * state, so an instance is built once per role and handed to the matching listener slot. Some
 * methods ignore kind and act the same for every instance. The others branch on it. They turn
 * Bundles back into objects, react to dialog fragment results, pick window-inset or registrar
 * handlers, and map loading or task results.
 */
package app.callback

import I1.W
import I1.h0_2
import I1.i0_2
import O2.B_2
import P8.L_2
import X2.K_2
import X2.x0_2
import app.analytics.AnalyticsLogger
import app.core.AppState
import app.event.TrackingEvent
import app.manager.ConfirmResultNotifier
import app.manager.PopupQueue
import app.manager.ScreenRouter
import app.viewer.ViewerLauncher
import app.network.LoadingInfo
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.view.View
import androidx.arch.core.util.Function
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentResultListener
import com.adjust.sdk.OnDeeplinkResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.five_corp.ad.internal.view.H_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.inmobi.media.Y9
import com.calvotor.mage2.generated.model.Magazine
import com.tapjoy.TJActivity

/**
 * kind selects the branch in apply, d, f, g, onApplyWindowInsets and then; a value with no
 * matching case falls to each method's else branch.
 */
class DispatchingCallback(
    val kind: Int
) : k3.c_2,
    OnApplyWindowInsetsListener,
    E1.a_2,
    PurchasesUpdatedListener,
    h1.e,
    NestedScrollView.OnScrollChangeListener,
    B_2,
    FragmentResultListener,
    Function<LoadingInfo<*>, Any?>,
    AppLovinSdk.SdkInitializationListener,
    OnDeeplinkResponseListener,
    Continuation<Any?, Int>,
    H3.a_2 {

    /**
     * Throws ClassCastException when o is not a W, and never returns a value.
     */
    fun a(o: Any?) {
        (o as W).b.release()
    }

    /**
     * For kind 22 the payload is returned untouched; for every other kind the payload must be a
     * List, and the first element is returned.
     */
    override fun apply(input: LoadingInfo<*>): Any? = when (kind) {
        22 -> input.data
        else -> {
            // Null data or an empty list yields null, while non-list data throws
            // ClassCastException here.
            val list = input.data as List<*>?
            list?.firstOrNull() as Magazine?
        }
    }

    /**
     * Returns false whatever the arguments are.
     */
    override fun b(i: Int, j: Int, k: Int, l: Int, m: Int): Boolean = false

    override fun c(
        view: NestedScrollView,
        x: Int,
        y: Int
    ) { }

    /**
     * Only kinds 0, 1 and 2 reach TransportRegistrar; any other kind uses
     * FirebaseInstallationsRegistrar.
     */
    override fun d(container: w3.c_2): Any? = when (kind) {
        0 -> TransportRegistrar.c(container)
        1 -> TransportRegistrar.b(container)
        2 -> TransportRegistrar.a(container)
        else -> FirebaseInstallationsRegistrar.a(container)
    }

    /**
     * Rebuilds an object from a Bundle whose keys are field indexes written in base 36, so index
     * 10 is read as "a" and 16 as "g".
     */
    override fun f(bundle: Bundle): h1.f {
        return when (kind) {
            8 -> {
                val parcelableArrayList =
                    bundle.getParcelableArrayList<Bundle>(0.toString(36))

                // A missing key "0" falls back to x0_2.e; otherwise each stored Bundle is
                // converted through X1.a_2.s with h1.N_2.H.
                val items: K_2<h1.N_2> = if (parcelableArrayList == null) {
                    x0_2.e as K_2<h1.N_2>
                } else {
                    X1.a_2.s(
                        h1.N_2.H,
                        parcelableArrayList
                    )
                }

                // A missing key "1" gives an empty string rather than null.
                val string = bundle.getString(1.toString(36), "")
                h0_2(
                    string, *items.toTypedArray()
                )
            }
            9 -> {
                val parcelableArrayList =
                    bundle.getParcelableArrayList<Bundle>(0.toString(36))

                // Without key "0" the no-argument constructor is used instead of an empty spread.
                if (parcelableArrayList == null) i0_2()
                else i0_2(
                    *X1.a_2.s(
                        h0_2.f,
                        parcelableArrayList
                    ).toTypedArray()
                )
            }
            10 -> {
                val parcelableArrayList4 =
                    bundle.getParcelableArrayList<Bundle>(1.toString(36))

                // Each stored Bundle is restored and cast in index order; a missing key "1" gives
                // an empty array.
                val groups = if (parcelableArrayList4 == null) {
                    arrayOf<J1.a_2>()
                } else {
                    Array(parcelableArrayList4.size) { index ->
                        J1.a_2.i.f(parcelableArrayList4[index]) as J1.a_2
                    }
                }
                // Absent keys give 0L, -9223372036854775807L and 0 respectively.
                val firstLong = bundle.getLong(2.toString(36), 0L)
                val secondLong =
                    bundle.getLong(3.toString(36), -9223372036854775807L)
                val count = bundle.getInt(4.toString(36))
                J1.b_2(groups, firstLong, secondLong, count)
            }
            11 -> {
                // Ints at "1" and "7" default to -1. Null arrays and lists become empty ones, so
                // the constructor never receives null for them.
                val firstLong = bundle.getLong(0.toString(36))
                val i4 = bundle.getInt(1.toString(36), -1)
                val i5 = bundle.getInt(7.toString(36), -1)
                val parcelableArrayList6 =
                    bundle.getParcelableArrayList<Uri>(2.toString(36))
                val intArray = bundle.getIntArray(3.toString(36))
                val longArray = bundle.getLongArray(4.toString(36))
                val l3 = bundle.getLong(5.toString(36))
                val z = bundle.getBoolean(6.toString(36))
                J1.a_2(
                    firstLong, i4, i5,
                    intArray ?: IntArray(0),
                    if (parcelableArrayList6 == null) arrayOf<Uri>()
                    else parcelableArrayList6.toTypedArray(),
                    longArray ?: LongArray(0),
                    l3,
                    z
                )
            }
            else -> {
                // Absent scalar keys get sentinel defaults, Integer.MIN_VALUE for ints and
                // -3.4028235E38f for floats, instead of Bundle's zero defaults.
                val charSequence = bundle.getCharSequence(0.toString(36))
                val serializable = bundle.getSerializable(1.toString(36)) as Layout.Alignment?
                val serializable2 = bundle.getSerializable(2.toString(36)) as Layout.Alignment?
                val bitmap = bundle.getParcelable<Bitmap>(3.toString(36))
                var floatAt4 = -3.4028235E38f
                var intAt5 = Integer.MIN_VALUE
                // Keys "4" and "5" are read only as a pair: a bundle with "4" but no "5" keeps
                // both at their defaults.
                if (bundle.containsKey(4.toString(36)) &&
                    bundle.containsKey(5.toString(36))
                ) {
                    floatAt4 = bundle.getFloat(4.toString(36))
                    intAt5 = bundle.getInt(5.toString(36))
                }
                val intAt6 = if (bundle.containsKey(6.toString(36))) bundle.getInt(6.toString(36)) else Integer.MIN_VALUE
                val floatAt7 = if (bundle.containsKey(7.toString(36))) bundle.getFloat(7.toString(36)) else -3.4028235E38f
                val intAt8 = if (bundle.containsKey(8.toString(36))) bundle.getInt(8.toString(36)) else Integer.MIN_VALUE
                var floatAt10 = -3.4028235E38f
                var intAt9 = Integer.MIN_VALUE
                // Keys "a" and "9" likewise come only as a pair, otherwise both stay at their
                // defaults.
                if (bundle.containsKey(10.toString(36)) &&
                    bundle.containsKey(9.toString(36))
                ) {
                    floatAt10 = bundle.getFloat(10.toString(36))
                    intAt9 = bundle.getInt(9.toString(36))
                }
                val floatAt11 = if (bundle.containsKey(11.toString(36))) bundle.getFloat(11.toString(36)) else -3.4028235E38f
                val floatAt12 = if (bundle.containsKey(12.toString(36))) bundle.getFloat(12.toString(36)) else -3.4028235E38f
                var colorSet = true
                val color: Int
                // A missing key "d" leaves color at -16777216 and clears colorSet, which later
                // forces flag to false.
                if (bundle.containsKey(13.toString(36))) {
                    color = bundle.getInt(13.toString(36))
                } else {
                    color = -16777216
                    colorSet = false
                }
                // Only enabled when a color was stored alongside the flag
                val flag = if (!bundle.getBoolean(14.toString(36), false)) false else colorSet
                val intAt15 = if (bundle.containsKey(15.toString(36))) bundle.getInt(15.toString(36)) else Integer.MIN_VALUE
                // Key "g" defaults to 0.0f, unlike the other optional floats.
                val floatAt16 = if (bundle.containsKey(16.toString(36))) bundle.getFloat(16.toString(36)) else 0.0f
                K1.b_2(
                    charSequence, serializable, serializable2, bitmap, floatAt4, intAt5, intAt6,
                    floatAt7, intAt8, intAt9, floatAt10, floatAt11, floatAt12, flag, color, intAt15, floatAt16
                )
            }
        }
    }

    /**
     * Handles dialog fragment results by kind; s is used only by the fallback branch, which
     * creates a new NotificationPermissionResultListener on each call.
     */
    override fun g(
        bundle: Bundle,
        s: String
    ) {
        when (kind) {
            17 -> {
                val userData = bundle.getBundle("userData")
                // A missing userData bundle gives confirm id 0 and auto point mode false.
                val confirmId = userData?.getLong("confirm_id", 0L) ?: 0L
                val autoPointMode = bundle.getBundle("userData")?.getBoolean("key_auto_point_mode", false) ?: false
                // RESULT_OK maps to 2 and any other code to 1. The purchase event is logged only
                // when a loader exists for the confirm id.
                val result = if (bundle.getInt("fragment_result_code") == Activity.RESULT_OK) {
                    // When purchase confirmed.
                    val loader = ViewerLauncher.getLoader(confirmId)
                    if (loader != null) {
                        val response = loader.statusResponse
                        AnalyticsLogger.log(TrackingEvent.PURCHASE_DIALOG_USE_POINT, L_2.D(("title" to response.episodeStatusInfo.titleId), ("episode" to response.episodeStatusInfo.episodeId), ("point" to response.episodeStatusInfo.point)))
                    }
                    2
                } else {
                    1
                }
                // autoPointMode is passed for both flag parameters.
                ViewerLauncher.onConfirmResult(result, autoPointMode, autoPointMode, confirmId)
            }
            18 -> {
                // Only RESULT_OK counts as confirmed, so cancel and other codes notify false.
                val resultCode = bundle.getInt("fragment_result_code")
                ConfirmResultNotifier.notifyResult(resultCode == Activity.RESULT_OK)
            }
            19 -> {
                // Reports false whatever the bundle holds.
                ConfirmResultNotifier.notifyResult(false)
            }
            20 -> {
                val resultCode = bundle.getInt("fragment_result_code")
                // The flag is set before either handler runs and for every result code.
                PopupQueue.resultReceived = true
                if (resultCode == Activity.RESULT_OK) {
                    PopupQueue.onAccepted()
                } else {
                    PopupQueue.onDeclined()
                }
            }
            21 -> {
                val resultCode = bundle.getInt("fragment_result_code")
                // offline dialog
                if (resultCode == -2) {
                    AnalyticsLogger.log(TrackingEvent.TOP_TOP_OFFLINE, null)
                    ScreenRouter.route(AppState.current().host, 7)
                } else {
                    ScreenRouter.route(AppState.current().host, 9)
                }
            }
            else -> NotificationPermissionResultListener().onFragmentResult(s, bundle)
        }
    }

    /**
     * Kind 3 and kind 6 have their own inset handlers, and every other kind uses H_2.a.
     */
    override fun onApplyWindowInsets(
        view: View,
        windowInsetsCompat: WindowInsetsCompat
    ): WindowInsetsCompat = when (kind) {
        3 -> TJActivity.a(view, windowInsetsCompat)
        6 -> com.five_corp.ad.internal.fullscreen.c_2.a(view, windowInsetsCompat)
        else -> H_2.a(view, windowInsetsCompat)
    }

    /**
     * Accepts any non-null deep link and rejects null.
     */
    override fun launchReceivedDeeplink(uri: Uri?): Boolean {
        return uri != null
    }

    /**
     * Passes the billing result and the possibly null purchase list straight to Y9.a.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: List<Purchase>?
    ) { Y9.a(billingResult, list) }

    override fun onSdkInitialized(appLovinSdkConfiguration: AppLovinSdkConfiguration) {
        // Not do anything.
    }

    /**
     * The task is never inspected: kind 27 yields 403 and every other kind yields -1.
     */
    override fun then(task: Task<Any?>): Int = when (kind) {
        27 -> 403
        else -> -1
    }

}
