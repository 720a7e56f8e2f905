/*
 * Runs one of nine actions chosen by type, passing flag to each. Most types forward flag to a
 * single call on target. Type 4 updates an installation entry: it reads the stored entry under a
 * static lock and a process lock, then registers or refreshes it. It writes the result back under
 * the same locks and reports success or failure to the listener. Type 7 changes the player's
 * skip-silence setting and notifies listeners only when the value actually changes.
 */
package app.dispatch2

import android.content.Context
import android.text.TextUtils
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.m_2
import app.data.ActionRunnable
import com.applovin.impl.y3_2
import com.five_corp.ad.internal.movie.exoplayer.a_2
import com.inmobi.media.M9
import com.inmobi.media.N3_2
import com.inmobi.media.g8_2
import com.calvotor.mage2.ui.viewer.common.views.TutorialAutoHide
import com.calvotor.mage2.ui.viewer.common.views.TutorialView
import installations.ButtonClickListener
import installations.InstallationsException
import playback.PlayerComponentListener
import util.TypeChecks
import java.io.IOException

/**
 * Runnable whose work is chosen by [type]; [target] and [flag] are the values it works on.
 */
class RunnableDispatcher(
    val type: Int,
    val target: Any,
    val flag: Boolean
) : Runnable {

    /**
     * Builds a type 4 runnable with flag false, so the entry is refreshed only when needsRefresh
     * says so.
     */
    constructor(buttonClickListener: ButtonClickListener) : this(4, buttonClickListener, false)

    override fun run() {
        when (type) {
            0 -> M9.a(target as Context, flag)
            1 -> N3_2.a(target as N3_2, null, flag)
            2 -> g8_2.C(target as g8_2, flag)
            3 -> (target as a_2).b(flag)
            4 -> {
                // Reads the stored installation entry, registers or refreshes it and reports the outcome.
                val listener = target as ButtonClickListener
                val forceRefresh = flag
                val lock = ButtonClickListener.lock
                // The static lock and the process-wide lock together stop other threads and
                // processes from interleaving with this read. The process lock is released in
                // finally, even if the read throws.
                val entry = synchronized(lock) {
                    val app = listener.app
                    app.ensureActive()
                    val processLock = ActionRunnable.acquire(app.context)
                    try {
                        listener.store.read()
                    } finally {
                        processLock?.release()
                    }
                }
                val updated = try {
                    val status = entry.status
                    // Status 5 or 3 sends the entry to register. Any other status is refreshed
                    // only when flag is set or the entry needs a refresh; otherwise run returns
                    // with nothing written or reported.
                    if (status == 5 || status == 3) {
                        listener.register(entry)
                    } else {
                        if (!forceRefresh && !listener.utils.needsRefresh(entry)) {
                            return
                        }
                        listener.refreshToken(entry)
                    }
                } catch (e: InstallationsException) {
                    listener.notifyFailure(e)
                    return
                }
                // The same two locks guard the write, so the write cannot interleave with a read
                // elsewhere.
                synchronized(lock) {
                    val app = listener.app
                    app.ensureActive()
                    val processLock = ActionRunnable.acquire(app.context)
                    try {
                        listener.store.write(updated)
                    } finally {
                        processLock?.release()
                    }
                }
                synchronized(listener) {
                    if (listener.idListeners.size != 0 && !TextUtils.equals(entry.installationId, updated.installationId)) {
                        val iterator = listener.idListeners.iterator()
                        if (iterator.hasNext()) {
                            TypeChecks.cast(iterator.next())
                            throw NullPointerException()
                        }
                    }
                }
                // Only status 4 caches the new installation id, written under the listener's
                // monitor.
                if (updated.status == 4) {
                    val installationId = updated.installationId
                    synchronized(listener) {
                        listener.cachedId = installationId
                    }
                }
                val newStatus = updated.status
                // Status 5 reports a plain InstallationsException, and 1 or 2 report an
                // IOException asking for a new id. Every other status passes the updated entry to
                // notifyState.
                if (newStatus == 5) {
                    listener.notifyFailure(InstallationsException())
                } else if (newStatus != 2 && newStatus != 1) {
                    listener.notifyState(updated)
                } else {
                    listener.notifyFailure(IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."))
                }
            }
            // The listener is asserted non-null, so a missing listener throws NullPointerException
            // here.
            5 -> (target as AudioRendererEventListener.EventDispatcher).listener!!.onSkipSilenceEnabledChanged(flag)
            6 -> y3_2.j(target as y3_2, flag)
            7 -> {
                val componentListener = target as PlayerComponentListener
                val player = componentListener.host.player
                val enabled = flag
                // Comparing first means an unchanged value sends no event. Otherwise event 23
                // carries the new value to all player listeners.
                if (player.skipSilenceEnabled != enabled) {
                    player.skipSilenceEnabled = enabled
                    val event = m_2(enabled, 2)
                    player.listeners.sendEvent(23, event)
                }
            }
            else -> TutorialAutoHide(target as TutorialView, flag).run()
        }
    }
}
