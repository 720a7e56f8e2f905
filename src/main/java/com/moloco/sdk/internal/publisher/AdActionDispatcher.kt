/*
 * Runs one of several handlers chosen by the fixed kind each time the object is invoked; the
 * constructor's other arguments go unchanged to n_2, and the bound receiver is cast to the type
 * each kind needs. Kinds 4 and 6 build an ad view from a bid and record it, with its creative
 * details and an optional impression wrapper, in holder fields on the receiver. The remaining
 * kinds forward a number, continuation, event, error or flag to a receiver method. Kinds 3 and 5
 * are identical, as are 11, 14 and 15, and any kind not listed returns Unit.
 */
package com.moloco.sdk.internal.publisher

import android.content.res.Resources
import android.widget.FrameLayout
import app.common.AppGlobals
import app.titledetail.SharedCallback
import com.moloco.sdk.internal.publisher.H_2
import com.moloco.sdk.internal.publisher.J_2
import com.moloco.sdk.internal.publisher.K_2
import com.moloco.sdk.internal.publisher.N_2
import com.moloco.sdk.internal.publisher.Q_2
import com.moloco.sdk.internal.publisher.h0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.L_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.n_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import s9.C0
import s9.r0_2

/**
 * The Moloco SDK's bound functions (kinds 3 to 15), moved out of app.deeplink.ActionDispatcher,
 * whose other kinds are the app's: ad views, renderers and error listeners under shrunk names.
 */
class AdActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : n_2(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * The type of value depends on the kind; a value or receiver of another type fails with
     * ClassCastException at the cast. Kinds with no result of their own return Unit.
     */
    override fun invoke(value: Any?): Any? {
        // Stays null; kind 6 stores it as the tracker when the bid has no impression id.
        var noTracker: com.moloco.sdk.internal.publisher.C_2? = null
        val unit = Unit
        when (kind) {
            // Same as kind 5: the number is widened to Long, passed to the receiver's a, and that
            // result goes through l9.a_2.
            3 -> {
                val longValue = (value as Number).toLong()
                val rawDuration = (this.receiver as com.moloco.sdk.internal.publisher.a_2).a(longValue)
                return l9.a_2(rawDuration)
            }
            4 -> {
                val bid = value as com.moloco.sdk.internal.ortb.model.f
                val receiver = this.receiver as Q_2
                receiver.a(null)
                val adServices = receiver.l
                val viewOptions = receiver.q
                // The factory g_2 receives eight of the receiver's fields plus the bid, and its
                // result must be a k_2 or the cast fails.
                val adView = receiver.g_2.invoke(receiver.a, receiver.c, bid, receiver.f_2, receiver.h, receiver.j, adServices, viewOptions) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.k_2
                val adHolder = receiver.p
                adHolder.b = adView
                val ext = bid.d
                adHolder.c = ext.d
                val impressionId = bid.c
                // A C_2 wrapper is created only when the bid carries an impression id; otherwise d
                // becomes null.
                adHolder.d = if (impressionId != null) com.moloco.sdk.internal.publisher.C_2(impressionId) else null
                val extension = ext.e
                val secondValue: String?
                val clickData = extension?.a
                secondValue = clickData?.b
                adHolder.f = secondValue
                val firstValue: String?
                val clickDataAgain = extension?.a
                firstValue = clickDataAgain?.a
                adHolder.g = firstValue
                // With no extension or no click data, f and g are null and a is false, so the
                // touch overlay further down is skipped.
                adHolder.a = (extension?.a) != null
                adView.setAdShowListener(receiver.u)
                // The earlier ad's job is cancelled before a new one is stored in e, so only one
                // flow collection runs per holder.
                val previousJob = adHolder.e as Job?
                previousJob?.cancel(null)
                val currentView = adHolder.b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.k_2?
                val shownFlow: C0
                // currentView is the view stored just above; its own m() flow is used unless
                // receiver.e is set, in which case isViewShown() is used instead.
                if (!receiver.e && currentView != null) {
                    shownFlow = currentView.m()
                } else {
                    shownFlow = receiver.isViewShown()
                }
                val equivalence = J_2(2, null)
                // The chosen flow passes through s9.C_2 with J_2, then through j4.n_2 with K_2,
                // and r0_2.r starts it in scope o; the returned job is kept in e for the next
                // cancel.
                val distinctFlow = s9.C_2(shownFlow, equivalence)
                val onShownAction = K_2(receiver, adHolder, null)
                val trackedFlow = j4.n_2(13, distinctFlow, onShownAction)
                val scope = receiver.o
                adHolder.e = r0_2.r(trackedFlow, scope)
                val size = receiver.k
                // Size is scaled by the system display density and truncated: a size of 320 by 50
                // at density 2.0 gives 640 by 100 pixels.
                val widthPx = (size.a * Resources.getSystem().displayMetrics.density).toInt()
                val heightPx = (size.b * Resources.getSystem().displayMetrics.density).toInt()
                val params = FrameLayout.LayoutParams(widthPx, heightPx)
                params.gravity = 17
                receiver.addView(adView, params)
                val hasClickData = adHolder.a
                val context = receiver.a
                // Added after the ad view, so it lies above it in the FrameLayout; the touch
                // events value is shared by the collector launched in scope o and the touch
                // listener H_2.
                if (hasClickData) {
                    val touchOverlay = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.C_2(context)
                    touchOverlay.layoutParams = FrameLayout.LayoutParams(-1, -1)
                    touchOverlay.setBackgroundColor(0)
                    val touchEvents = r0_2.b(0, 0, 0, 7)
                    scope.launch(block = N_2(touchEvents, receiver, null))
                    touchOverlay.setOnTouchListener(H_2(receiver, touchOverlay, touchEvents))
                    receiver.addView(touchOverlay)
                }
                val linkHandler = receiver.f_2
                // Added last, so it draws above both the ad and the overlay; setPadding takes
                // pixels, not density units.
                val privacyButton = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.e(linkHandler, context)
                val buttonParams = FrameLayout.LayoutParams(-2, -2)
                buttonParams.gravity = 8388691
                privacyButton.setPadding(12, 0, 0, 12)
                privacyButton.setPrivacyUrl("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html")
                privacyButton.setOnButtonRenderedListener(SharedCallback(receiver, 8))
                privacyButton.layoutParams = buttonParams
                receiver.addView(privacyButton)
                // The view is returned already attached to the receiver.
                return adView
            }
            5 -> {
                val longValue = (value as Number).toLong()
                val rawDuration = (this.receiver as com.moloco.sdk.internal.publisher.a_2).a(longValue)
                return l9.a_2(rawDuration)
            }
            // Kind 6 takes one of two paths. L_2 is built from the bid's markup only when
            // renderingExt.a equals Boolean.TRUE, so null or false both fall through. Otherwise
            // H_2 is built from the whole bid.
            6 -> {
                val bid = value as com.moloco.sdk.internal.ortb.model.f
                val receiver = this.receiver as h0_2
                receiver.a(null)
                val ext = bid.d
                val renderingExt = ext.c
                val creativeInfo = ext.d
                val adState = receiver.h
                val watermark = receiver.j
                val customUserEventBuilderService = receiver.c
                val externalLinkHandler = receiver.f_2
                val context = receiver.a
                val impressionId = bid.c
                val ad: Any?
                if (renderingExt != null) {
                    val trueValue = java.lang.Boolean.TRUE
                    if (renderingExt.a == trueValue) {
                        val adServices = com.moloco.sdk.internal.services.A_2(externalLinkHandler, customUserEventBuilderService)
                        val adm = bid.a
                        val sharedLinkHandler = com.moloco.sdk.service_locator.j_2.a()
                        val persistentTransport = com.moloco.sdk.service_locator.k_2.b()
                        val watermarkImpl = watermark as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.a_2
                        ad = L_2(context, adm, adServices, watermarkImpl, sharedLinkHandler, persistentTransport)
                        adState.b = ad
                        adState.c = creativeInfo
                        // Both paths store the ad, the creative info and the tracker in the same
                        // adState fields.
                        adState.d = if (impressionId != null) com.moloco.sdk.internal.publisher.C_2(impressionId) else noTracker
                        return ad
                    }
                }
                val rendererFactory = receiver.g_2
                val renderOptions = ext.a
                // p and q are set only on this path; the L_2 path leaves them unchanged.
                receiver.p = rendererFactory.invoke(renderOptions) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.n_2
                receiver.q = renderOptions?.g
                val watermarkImpl = watermark as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.a_2
                ad = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.H_2(context, customUserEventBuilderService, null, bid, externalLinkHandler, watermarkImpl)
                adState.b = ad
                adState.c = creativeInfo
                adState.d = if (impressionId != null) com.moloco.sdk.internal.publisher.C_2(impressionId) else noTracker
                return ad
            }
            7 -> {
                // Kinds 7 and 9 hand the continuation to the receiver's c and return its result
                // unchanged.
                val continuation = value as Continuation<Any?>
                return (this.receiver as k0_2).c(continuation)
            }
            8 -> {
                val event = value as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
                (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.c_2)
                val activityState = StaticAdActivity.d
                // The event reaches the renderer only while StaticAdActivity.d is set; otherwise
                // it is dropped and Unit is still returned.
                if (activityState != null) {
                    val renderer = activityState.d
                    renderer.c.b(event)
                }
                return unit
            }
            9 -> {
                val continuation = value as Continuation<Any?>
                return (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.y_2).c(continuation)
            }
            10 -> {
                val error = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
                val receiver = this.receiver as s0_2
                // The converted error goes to i when j is true and to h otherwise; a null listener
                // drops it.
                if (receiver.j) {
                    val primaryListener = receiver.i
                    primaryListener?.d(AppGlobals.toAdError(error))
                } else {
                    val secondaryListener = receiver.h
                    secondaryListener?.d(AppGlobals.toAdError(error))
                }
                return unit
            }
            11 -> {
                // Kinds 11, 14 and 15 all pass the event to the receiver's h, after casting it
                // through x to o_2.
                val event = value as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
                ((this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.x) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.o_2).h(event)
                return unit
            }
            12 -> {
                val error = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.l_2
                val receiver = this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h_2
                // The error is wrapped in c_2 before it is passed to the receiver's a.
                receiver.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.c_2(error))
                return unit
            }
            13 -> {
                val flag = value as Boolean
                val booleanValue = flag
                val receiver = this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h_2
                val stateFlow = receiver.i
                // The state flow is updated first, whatever the tracking lists hold.
                stateFlow.value = flag
                val tag = receiver.h
                val tracker = receiver.v
                // True sends list c and false sends list d, each with position y and tag h; a null
                // list is skipped, so false with d null only updates the state flow.
                if (booleanValue) {
                    val position = receiver.y
                    val enabledUrls = tracker.c
                    if (enabledUrls != null) {
                        tracker.k.a(enabledUrls, null, position, tag)
                    }
                } else {
                    val position = receiver.y
                    val disabledUrls = tracker.d
                    if (disabledUrls != null) {
                        tracker.k.a(disabledUrls, null, position, tag)
                    }
                }
                return unit
            }
            14 -> {
                val event = value as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
                ((this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.x) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.o_2).h(event)
                return unit
            }
            15 -> {
                val event = value as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
                ((this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.x) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.o_2).h(event)
                return unit
            }
            else -> return unit
        }
    }
}
