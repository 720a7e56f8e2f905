/*
 * Turns one queued event into a single Firebase logEvent call with a Bundle of its properties.
 */
package app.tracking

import analytics.AnalyticsEvent
import android.os.Bundle
import analytics.BufferWriter

object FirebaseLogger {


    fun logFirebaseEvent(
        eventName: AnalyticsEvent,
        properties: LinkedHashMap<String, Any?>?
    ) {
        var name: String
        BufferWriter.firebaseAnalytics.apply {
            var value: Bundle = Bundle()
            name=eventName.eventName
            properties?.forEach {
                // Example: {action=open, value=3L, id=7} logs event "open" with value=3L and
                // id="7"; "action" only renames the event, and "value" must hold a Long for the
                // cast.
                when (it.key) {
                    "action" -> {
                        name= "${it.value}"
                    }
                    "value" -> {
                        value.putLong( "value",it.value as Long)
                    }
                    else -> {
                        value.putString(it.key, "${it.value}")
                    }
                }
            }
            logEvent(name, value)
        }
    }

}
