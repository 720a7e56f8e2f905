/*
 * Stores the arguments of one deferred call in fields so that run() can make that call later, with
 * mode choosing which call. Mode 0 reports a load error to a SourceEventListener, using the window
 * index and period id read from a SourceEventDispatcher. Mode 1 creates, sets up and loads an
 * AMoAd interstitial video for an AMoAdMediationAdapter. Every other mode reports a load error
 * through the media3 MediaSourceEventListener. The first constructor always sets mode 1, and the
 * second takes the mode from its caller and puts the IOException into payload.
 */
package app.ads

import android.app.Activity
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import com.amoad.AMoAdInterstitialVideo
import com.amoad.amoadmaxadapter.AMoAdMediationAdapter
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener
import java.io.IOException

/**
 * Runnable shared by several posted tasks; [mode] selects which one runs.
 */
class MultiTaskRunnable : Runnable {
    /**
     * Selects the branch in run(): 0, 1, or anything else for the media3 error branch.
     */
    @JvmField val mode: Int
    @JvmField val subject: Any?
    @JvmField val host: Any?
    @JvmField val arg: Any?
    @JvmField val extra: Any?
    @JvmField val cancellable: Boolean
    /**
     * Holds the MaxRewardedAdapterListener in mode 1 and the IOException in every other mode;
     * run() casts it to match.
     */
    @JvmField val payload: Any?

    constructor(
        adapter: AMoAdMediationAdapter,
        activity: Activity,
        sid: String,
        tag: String?,
        cancellable: Boolean,
        listener: MaxRewardedAdapterListener,
    ) {
        mode = 1
        subject = adapter
        host = activity
        arg = sid
        extra = tag
        this.cancellable = cancellable
        payload = listener
    }

    /**
     * Builds the error-reporting task; the caller's mode must not be 1, since branch 1 would cast
     * payload to a listener.
     */
    constructor(
        subject: Any?,
        host: Any?,
        arg: Any?,
        extra: Any?,
        error: IOException?,
        cancellable: Boolean,
        mode: Int,
    ) {
        this.mode = mode
        this.subject = subject
        this.host = host
        this.arg = arg
        this.extra = extra
        payload = error
        this.cancellable = cancellable
    }

    override fun run() {
        when (mode) {
            0 -> {
                // Window index and period id are read from the dispatcher when the task runs, not
                // when it is created.
                val dispatcher = subject as SourceEventDispatcher
                val windowIndex = dispatcher.windowIndex
                val periodId = dispatcher.periodId
                (host as SourceEventListener).onLoadError(
                    windowIndex, periodId, arg as LoadInfo, extra as LoadData, payload as IOException, cancellable
                )
            }
            1 -> {
                // Prepares the AMoAd interstitial video for the rewarded ad.
                val adapter = subject as AMoAdMediationAdapter
                val sid = arg as String
                val activity = host as Activity
                // Fetches the shared video for this activity, sid and tag; the result is nullable,
                // so the calls below are skipped on null.
                val video = AMoAdInterstitialVideo.sharedInstance(activity, sid, extra as String?)
                adapter.b = video
                video?.setCancellable(cancellable)
                adapter.b?.setListener(adapter.b_2(payload as MaxRewardedAdapterListener))
                adapter.b?.dismiss(activity)
                adapter.b?.load(activity)
            }
            else -> {
                // Any mode other than 0 and 1 ends up here, so a wrong mode value sends the fields
                // into these casts.
                val eventDispatcher = subject as MediaSourceEventListener.EventDispatcher
                val windowIndex = eventDispatcher.windowIndex
                val mediaPeriodId = eventDispatcher.mediaPeriodId
                (host as MediaSourceEventListener).onLoadError(
                    windowIndex, mediaPeriodId, arg as LoadEventInfo, extra as MediaLoadData, payload as IOException, cancellable
                )
            }
        }
    }
}
