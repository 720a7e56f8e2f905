// Stand-in for the KARTE SDK's event tracker (io.karte.android.tracking.Tracker), not served by
// any registry here. Written from app/tracking (KarteTracker, EventDispatcher), app/pager and
// app/webview: track(name, values), view(name, title[, values]) and identify(userId, values).
// Nothing reaches the network: each call is kept in memory, in order, and logged.
package io.karte.android.tracking

import android.util.Log

object Tracker {
    private const val TAG = "KarteTracker"

    /** One recorded call: kind is "track", "view" or "identify". */
    data class Event(val kind: String, val name: String, val title: String?, val values: Map<String, Any?>)

    private val recorded = ArrayList<Event>()

    @JvmStatic
    val events: List<Event>
        @Synchronized get() = ArrayList(recorded)

    @JvmStatic
    @JvmOverloads
    fun track(name: String, values: Map<String, Any?>? = null) = record(Event("track", name, null, copy(values)))

    @JvmStatic
    @JvmOverloads
    fun view(viewName: String, title: String? = null, values: Map<String, Any?>? = null) =
        record(Event("view", viewName, title, copy(values)))

    @JvmStatic
    @JvmOverloads
    fun identify(userId: String, values: Map<String, Any?>? = null) =
        record(Event("identify", userId, null, copy(values)))

    private fun copy(values: Map<String, Any?>?): Map<String, Any?> = LinkedHashMap(values ?: emptyMap())

    @Synchronized
    private fun record(event: Event) {
        recorded.add(event)
        Log.d(TAG, "${event.kind} ${event.name}${event.title?.let { " \"$it\"" } ?: ""} ${event.values}")
    }
}
