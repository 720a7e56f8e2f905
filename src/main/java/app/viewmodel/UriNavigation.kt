/*
 * Carries one link target: type code, URI string and optional destination, title, extras and
 * tracking event.
 */
package app.viewmodel

import analytics.AnalyticsEvent
import text.TextSource

class UriNavigation(
    val type: Int,
    val destination: TextSource?,
    val uriString: String,
    fallback: TextSource,
    val title: String? = null,
    val extras: LinkedHashMap<String, Any?>? = null,
    val trackingViewName: AnalyticsEvent? = null
)
