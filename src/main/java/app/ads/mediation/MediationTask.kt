/*
 * Runs one deferred ad-SDK call on whatever thread executes it, and the integer kind fixed at
 * construction chooses which call. Six untyped values are captured up front and cast, in order, to
 * the parameter types the chosen call expects. Kind 1 builds and wires an AMoAdView itself, and
 * every other kind forwards the six values to one method. A value of the wrong type for its kind
 * fails only when run executes, as a cast exception.
 */
package app.ads.mediation

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle

import com.amoad.AMoAdView
import com.amoad.amoadmaxadapter.AMoAdMediationAdapter
import com.applovin.impl.g4_2
import com.applovin.impl.mediation.MaxAdapterParametersImpl
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.r4
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.MaxSignalProvider
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterSignalCollectionParameters
import com.five_corp.ad.AdLoader
import com.ironsource.a8_2
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSourceBannerLayout

/**
 * The six Any? fields are positional: their meaning comes only from kind, and run passes them as
 * the first through sixth argument of the selected call.
 */
class MediationTask(
    @JvmField val appContext: Any?,
    @JvmField val adRequest: Any?,
    @JvmField val listener: Any?,
    @JvmField val config: Any?,
    @JvmField val controller: Any?,
    @JvmField val dummyCallback: Any?,
    @JvmField val kind: Int
) : Runnable {

    // Each kind runs one deferred SDK call with the captured values.
    override fun run() {
        val first = this.appContext
        val second = this.adRequest
        val third = this.listener
        val fourth = this.config
        val fifth = this.controller
        val sixth = this.dummyCallback
        // Kinds 0 to 5 each have their own branch, and any other value, negative or above 5, falls
        // to the ironSource banner call.
        when (kind) {
            // Casts to non-null types, such as AdLoader here, throw on a null field. Casts to
            // nullable types let null through and fail only on a wrong type.
            0 -> {
                (first as AdLoader).a(second as com.five_corp.ad.i_2?, third as com.five_corp.ad.internal.n_2?,
                    fourth as com.five_corp.ad.internal.ad.a_2?, fifth as com.five_corp.ad.internal.context.i_2?,
                    sixth as com.five_corp.ad.internal.context.h_2?)
            }
            1 -> {
                // Adapter, both transitions and the sid use non-null casts, so a null in any of
                // those fields throws before a view is created.
                val adapter = second as AMoAdMediationAdapter
                val rotateTransition = fourth as AMoAdView.RotateTransition
                val clickTransition = fifth as AMoAdView.ClickTransition
                val sid = sixth as String
                // The view is built from the first field, cast to a nullable Activity. Its
                // callback comes from the adapter, given the listener and this same view.
                val it = AMoAdView(first as Activity?)
                val maxListener = third as MaxAdViewAdapterListener?
                val callback = adapter.a_2(maxListener, it)
                // Callback and both transitions are applied before setSid. The view is assigned to
                // adapter.a before the listener, when present, receives onAdViewAdLoaded.
                it.setCallback(callback)
                it.setRotateTransition(rotateTransition)
                it.setClickTransition(clickTransition)
                it.setSid(sid, true)
                adapter.a = it
                maxListener?.onAdViewAdLoaded(it)
            }
            2 -> {
                MediationServiceImpl.e(first as MediationServiceImpl?, second as g4_2?,
                    third as com.applovin.impl.mediation.h_2?, fourth as MaxAdapterParametersImpl?, fifth as r4?,
                    sixth as Activity?)
            }
            3 -> {
                MaxFullscreenAdImpl.e(first as MaxFullscreenAdImpl?, second as String?, third as String?,
                    fourth as Activity?, fifth as ViewGroup?, sixth as Lifecycle?)
            }
            4 -> {
                com.applovin.impl.mediation.ads.a_2.b(first as String?, second as String?, third as MaxAdFormat?,
                    fourth as String?, fifth as com.applovin.impl.sdk.k_2?, sixth as String?)
            }
            5 -> {
                com.applovin.impl.mediation.h_2.p(first as com.applovin.impl.mediation.h_2?,
                    second as MaxSignalProvider?, third as MaxAdapterSignalCollectionParameters?, fourth as Activity?,
                    fifth as r4?, sixth as g4_2?)
            }
            else -> {
                com.ironsource.mediationsdk.l_2.b(first as IronSourceBannerLayout?, second as View?,
                    third as ISBannerSize?, fourth as Context?, fifth as FrameLayout.LayoutParams?, sixth as a8_2?)
            }
        }
    }
}
