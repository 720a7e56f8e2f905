/*
 * Wraps a deferred call in a Runnable so it can be posted now and run later with the arguments
 * captured at construction. Every constructor feeds the private primary one, which stores an int
 * selector, two objects, a flag and an extra value. run() switches on the selector, casts the
 * stored values to what that branch expects and forwards them. A selector that does not match the
 * stored argument types fails only at run time, with a ClassCastException.
 */
package app.dispatch2

import android.util.Log
import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentTransition
import androidx.fragment.app.SpecialEffectsController
import app.session3.BirthDateBinding
import app.session3.SessionEventCache
import com.applovin.impl.l2_2
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdExpirationListener
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.inmobi.media.k8_2
import com.inmobi.media.m8
import com.inmobi.media.v8_2
import ui.extensions.CrashReport

/**
 * Runs one of several callbacks, chosen by [type], with two objects, a flag and an extra value.
 */
class AdCallbackRunnable private constructor(
    val type: Int,
    val first: Any?,
    val second: Any?,
    val flag: Boolean,
    val extra: Any?
) : Runnable {

    /**
     * Typed entry point for selector 1. The two operations and the view map are stored as given
     * and the type is fixed, so a caller cannot pair them with the wrong selector.
     */
    constructor(
        first: SpecialEffectsController.Operation?,
        second: SpecialEffectsController.Operation?,
        flag: Boolean,
        extra: ArrayMap<String, View>?
    ) : this(1, first, second, flag, extra)

    /**
     * This constructor and the next two take the same five values in different parameter orders
     * and store them identically. The caller must pass the type explicitly, so it has to match the
     * argument types that branch will cast to.
     */
    constructor(first: Any?, second: Any?, extra: Any?, flag: Boolean, type: Int) :
        this(type, first, second, flag, extra)

    constructor(first: Any?, flag: Boolean, second: Any?, extra: Any?, type: Int) :
        this(type, first, second, flag, extra)

    constructor(flag: Boolean, first: Any?, second: Any?, extra: Any?, type: Int) :
        this(type, first, second, flag, extra)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch relies on its casts succeeding. The flag sits at a different argument
        // position in each call, following the callee's signature.
        when (type) {
            0 -> k8_2.a(first as m8, flag, second as k8_2, extra as v8_2)
            // Only the c field of each operation is forwarded, not the operations themselves.
            1 -> FragmentTransition.a(
                (first as SpecialEffectsController.Operation).c,
                (second as SpecialEffectsController.Operation).c,
                flag,
                extra as ArrayMap<String, View>
            )
            2 -> l2_2.i(flag, first as MaxAdListener, second as String, extra as MaxError)
            3 -> l2_2.J(flag, first as MaxNativeAdListener, second as MaxNativeAdView, extra as MaxAd)
            4 -> l2_2.y(flag, first as MaxAdListener, second as MaxAd, extra as MaxReward)
            5 -> l2_2.m(flag, first as MaxNativeAdListener, second as String, extra as MaxError)
            6 -> l2_2.v(flag, first as MaxAdExpirationListener, second as MaxAd, extra as MaxAd)
            7 -> l2_2.l(flag, first as MaxAdListener, second as MaxAd, extra as MaxError)
            8 -> EventServiceImpl.a(
                first as EventServiceImpl,
                second as String,
                extra as Map<Any?, Any?>,
                flag
            )
            9 -> com.ironsource.sdk.controller.v_2.r_2.c(
                first as com.ironsource.sdk.controller.v_2.r_2,
                flag,
                second as String,
                extra as String
            )
            else -> {
                // Every selector outside 0–9 lands here. The debug line is written only when the
                // tag is loggable at level 3, but the event is persisted either way.
                val binding = first as BirthDateBinding
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "disk worker: log non-fatal event to persistence", null)
                }
                (binding.eventCache as SessionEventCache).persistEvent(
                    second as CrashReport,
                    extra as String,
                    flag
                )
            }
        }
    }
}
