/*
 * SwitchTask is a Runnable that carries a target, a payload and a timestamp, and forwards them to
 * one of several calls chosen by kind. Two extra constructors fix the kind: one builds the
 * session-tracking branch from a context and activity name, the other builds kind 4 from an error.
 * The session branch shares the static ActivitySessionTracker.currentSession. It creates that
 * session, replaces it after a timeout or counts an interruption, then stamps the end time and
 * calls save.
 */
package app.dispatch

import android.content.Context
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.video.VideoRendererEventListener
import app.analytics.event.ActivitySessionTracker
import app.analytics.event.SessionLogger
import app.media.ZipInflateHelper
import app.playback.OutputEventCallback
import app.player.RoundedSurfaceUpdater
import app.session.SessionInfo
import app.video.VideoEventDispatcher
import com.applovin.impl.w4_2
import com.facebook.internal.x
import com.facebook.o_2
import com.five_corp.ad.internal.n_2
import com.five_corp.ad.internal.v_2
import com.ironsource.jl
import com.unity3d.mediation.LevelPlayAdError

/**
 * Runs one of several deferred calls, chosen by [kind].
 */
class SwitchTask(
    val target: Any?,
    val payload: Any?,
    val timestamp: Long,
    val kind: Int
) : Runnable {
    override fun run() {
        // Kind 5, which the context constructor uses, has no case of its own and runs the else
        // branch.
        when (kind) {
            0 -> (target as v_2).a(payload as n_2?, timestamp)
            1 -> {
                target as VideoEventDispatcher
                ZipInflateHelper.sdkLevel
                val player = target.listener.player
                val collector = player.analyticsCollector
                val s = collector.eventTime()
                // The event is sent with id 26, carrying the payload and timestamp.
                collector.sendEvent(s, 26, OutputEventCallback(s, payload, timestamp))
                // The identity check (===) means the second notification goes out only when the
                // payload is the same object as the player's current video output.
                if (player.videoOutput === payload) {
                    player.listeners.sendEvent(26, RoundedSurfaceUpdater(0))
                }
            }
            2 -> {
                target as VideoRendererEventListener.EventDispatcher
                Util.a
                target.b.k(timestamp, payload)
            }
            3 -> w4_2.a(target as w4_2?, payload as Thread?, timestamp)
            4 -> jl.i(target as jl?, timestamp, payload as LevelPlayAdError?)
            else -> {
                // Starts a session, restarts a timed-out one, or counts an interruption.
                val p = target as String
                val c = payload as Context
                val s = ActivitySessionTracker.currentSession
                val l = s?.endTime
                // The timeout defaults to 60 seconds. It is replaced only when the settings lookup
                // returns a non-null value.
                var u = 60
                // A session that exists but has no endTime is neither restarted nor counted; it is
                // only stamped below.
                if (ActivitySessionTracker.currentSession == null) {
                    val f = SessionInfo(timestamp, null)
                    ActivitySessionTracker.currentSession = f
                    SessionLogger.logSessionStart(c, p, ActivitySessionTracker.appId)
                } else if (l != null) {
                    // n is the gap in milliseconds since the last stamp.
                    val n = timestamp - l
                    val q = x.b(o_2.b())
                    if (q != null) {
                        u = q.b
                    }
                    // With u = 60, a gap of 75000 ms ends the old session and starts a new one. A
                    // gap of 5000 ms adds one interruption. A gap of 800 ms changes neither.
                    if (n > u * 1000) {
                        SessionLogger.logSessionEnd(p, ActivitySessionTracker.currentSession, ActivitySessionTracker.appId)
                        SessionLogger.logSessionStart(c, p, ActivitySessionTracker.appId)
                        ActivitySessionTracker.currentSession = SessionInfo(timestamp, null)
                    } else if (n > 1000) {
                        val t = ActivitySessionTracker.currentSession
                        if (t != null) {
                            t.interruptionCount++
                        }
                    }
                }
                // Every path stamps endTime with this timestamp, so the next call measures its gap
                // from here.
                val u2 = ActivitySessionTracker.currentSession
                if (u2 != null) {
                    u2.endTime = timestamp
                }
                val v = ActivitySessionTracker.currentSession
                if (v != null) {
                    v.save()
                }
            }
        }
    }

    /**
     * The activity name becomes target and the context becomes payload, which is the order the
     * kind 5 branch casts them in.
     */
    constructor(context: Context?, activityName: String?, timestamp: Long) : this(activityName, context, timestamp, 5)

    /**
     * The error is stored as the payload. The kind 4 branch passes the timestamp before the error.
     */
    constructor(target: jl?, timestamp: Long, error: LevelPlayAdError?) : this(target, error, timestamp, 4)
}
