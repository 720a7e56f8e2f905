/*
 * Routes analytics calls to Firebase and Karte. track and dispatch queue events in pending and
 * flush the queue on the main thread, sending each event to FirebaseLogger and then to
 * KarteTracker. Screen views go to KarteTracker.trackView, also on the main thread. store records
 * user properties for Firebase, for Karte or for both, and identifyUser sends the Karte set, so
 * values must be stored before identifyUser is called to be included.
 */
package app.tracking

import analytics.AnalyticsEvent
import android.os.Looper
import com.calvotor.mage2.app.MageApplication
import analytics.BufferWriter
import io.karte.android.tracking.Tracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mapping.MovieStateMapper
import ui.extensions.AppUtils

/**
 *タグイベントの実際の実装
 *
 */
object EventDispatcher {
    /** The dispatcher itself, as the screens that call it through an instance reach it. */
    val instance: EventDispatcher get() = this


    val pending = ArrayList<Event>()

    fun store(type: Int, name: Int, value: Any?) {

        val key = AppUtils.getParamKey(name)

        // The mapped type picks the target: 1 sets a Firebase user property, 2 stores into Karte's
        // pending properties, 0 does both, and any other result does nothing; Firebase gets the
        // value as text, so null arrives as "null".
        when (MovieStateMapper.ordinal(type)) {
            1 -> BufferWriter.firebaseAnalytics.setUserProperty(key, "${value}")

            0 -> {

                BufferWriter.firebaseAnalytics.setUserProperty(key, "${value}")

                KarteTracker.pendingProperties[AppUtils.getParamKey(name)] = value
            }
            2 -> {
                KarteTracker.pendingProperties[AppUtils.getParamKey(name)] = value
            }

            else -> {} //do nothing
        }
    }

    @JvmStatic
    fun identifyUser() {
        val properties = KarteTracker.pendingProperties
        // The id comes from the "user_id" entry; if store never set it, the text "null" is sent.
        Tracker.identify("${properties["user_id"]}", properties)
        properties.toString()
    }

    fun track(eventName: AnalyticsEvent, properties: LinkedHashMap<String, Any?>?) {
        // Queuing and flushing inside one action keeps every change to pending on the main thread.
        val action = {
            pending.add(Event(eventName, properties))

            trackPendingEvents()
        }
        // メインスレッド以外からはメインスレッドに切り替えて実行する
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            action()
        } else {
            MageApplication.instance.applicationScope.launch(Dispatchers.Main) {
                action()
            }
        }
        properties.toString()
    }

    /** track under the name most callers use; the properties are copied in their order. */
    fun dispatch(eventName: AnalyticsEvent, properties: Map<String, Any?>?) =
        track(eventName, properties?.let { LinkedHashMap(it) })

    /** Sends a view of the screen (1..66) to Karte. */
    fun trackScreen(screen: Int) = track(null, screen, null)

    fun report(name: Int, value: Any?) {

        // store runs before the range check, so its effect stays even when a name outside 1..21
        // throws.
        store(1, name, value)

        when (name) {
            in 1..21 -> {
                AppUtils.getParamKey(name)
            }

            else -> throw NullPointerException()
        }
    }

    fun track(value: Any?, event: Int, attr : Map<*,*>?) {

        val action = {
            KarteTracker.trackView(value, event, attr)
        }
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            action()
        } else {
            MageApplication.instance.applicationScope.launch(Dispatchers.Main) {
                action()
            }
        }
    }

    private fun trackPendingEvents() {
        // Copying and then clearing sends each queued event once, over a list that later additions
        // cannot change.
        val events = pending.toList()
        pending.clear()
        for ((eventName, properties) in events) {
            FirebaseLogger.logFirebaseEvent(eventName, properties)
            KarteTracker.trackEvent(eventName, properties)
        }
    }

}
