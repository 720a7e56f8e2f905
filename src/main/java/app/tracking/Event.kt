/*
 * Holds one analytics event and its optional, ordered properties awaiting dispatch.
 */
package app.tracking

import analytics.AnalyticsEvent

data class Event(val action: AnalyticsEvent, val properties: LinkedHashMap<String, Any?>?)
