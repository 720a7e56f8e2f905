/*
 * Serves as the callback for both the list updates and the item clicks of EventListFragment, and
 * picks its action by mode.
 */
package app.event.list

import analytics.AnalyticsEvent
import app.viewer.EventUrlResolver
import com.calvotor.mage2.generated.model.EventInfo

// mode 0 replaces the adapter's items, any other mode handles a click on an event
class EventUpdateHandler(
    private val fragment: EventListFragment,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val events = value as Array<EventInfo>
                fragment.listAdapter?.run {
                    val list = events.toList()
                    // The sizes are read before the swap so onItemsReplaced gets the old and new
                    // counts, for example 20 and 35.
                    val prevSize = items.size
                    val nextSize = list.size

                    items = list
                    onItemsReplaced(prevSize, nextSize)
                }
            }
            else -> {
                // Any value other than an EventInfo throws ClassCastException here; the event id
                // is both posted and logged under the key "event".
                val event = value as EventInfo
                EventUrlResolver.postEvent(event.eventId, event.paidPoint)
                fragment.trackEvent(AnalyticsEvent.EVENT_TOP_CLICK_EVENT, mapOf("event" to event.eventId))
            }
        }
    }
}
