/*
 * Packs a target, an int index and a payload into a Runnable so a call can be replayed later with
 * the values captured at construction. The two public constructors differ only in whether the
 * index or the payload comes second, and both map to the private one. run() switches on type,
 * casts the target and payload for that branch and passes the index on unchanged. Any type other
 * than 0–9 takes the final branch.
 */
package app.dispatch2

import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.profileinstaller.DeviceProfileWriter
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.five_corp.ad.internal.movie.exoplayer.a_2
import com.inmobi.media.y1_2
import com.inmobi.media.ya
import com.ironsource.ed
import com.ironsource.z_2
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet
import mediautil.ListenerEntry
import mediautil.ListenerEvent
import sourceevents.SourceEventDispatcher
import sourceevents.SourceEventListener

/**
 * Runs one of several callbacks, chosen by [type], with a target, an index and a payload.
 */
class IndexedRunnable private constructor(
    val type: Int,
    val target: Any?,
    val index: Int,
    val payload: Any?
) : Runnable {

    constructor(target: Any?, index: Int, payload: Any?, type: Int) :
        this(type, target, index, payload)

    constructor(target: Any?, payload: Any?, index: Int, type: Int) :
        this(type, target, index, payload)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> y1_2.a(target as y1_2, payload as ya, index)
            1 -> (target as a_2).a(index, payload as com.five_corp.ad.internal.n_2)
            2 -> {
                // Iterating a CopyOnWriteArraySet walks a snapshot, so entries added or removed by
                // a listener during this loop do not change the current pass.
                val callbacks = target as CopyOnWriteArraySet<ListenerEntry>
                for (cb in callbacks) {
                    if (!cb.released) {
                        // An index of -1 records no flag, yet the entry is still marked pending
                        // and notified.
                        if (index != -1) {
                            cb.flags.add(index)
                        }
                        cb.pending = true
                        (payload as ListenerEvent).invoke(cb.listener)
                    }
                }
            }
            3 -> {
                val registry = target as ActivityResultRegistry
                val activityResult = (payload as ActivityResultContract.SynchronousResult<Any?>).a
                registry.a(index, activityResult)
            }
            4 -> {
                val registry = target as ActivityResultRegistry
                val exception = payload as IntentSender.SendIntentException
                // The exception is wrapped in an Intent under a fixed action and extra key. That
                // Intent is handed to the registry with result code 0 for the request at index.
                val i = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                registry.b(index, 0, i)
            }
            5 -> {
                val dispatcher = target as DrmSessionEventListener.EventDispatcher
                val listener = payload as DrmSessionEventListener
                // The dispatcher's a and b fields are read when the runnable runs, not when it was
                // built.
                listener.C(dispatcher.a, dispatcher.b, index)
            }
            6 -> {
                val diagnostics = (target as DeviceProfileWriter).b
                diagnostics.a(index, payload as Serializable)
            }
            7 -> MaxAdPlacer.b(target as MaxAdPlacer, index, payload as Collection<*>)
            8 -> ed.K(target as ed, index, payload as String)
            9 -> z_2.i(target as z_2, index, payload as String)
            else -> {
                val listener = target as SourceEventDispatcher
                val record = payload as SourceEventListener
                // Window index and period id are likewise read from the dispatcher at run time,
                // with the stored index passed last.
                record.onEvent(listener.windowIndex, listener.periodId, index)
            }
        }
    }
}
