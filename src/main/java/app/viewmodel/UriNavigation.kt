package app.viewmodel

import app.analytics.AnalyticsListener2

/**
 * fallback is a plain constructor parameter, not a property, so it cannot be read after
 * construction.
 */
class UriNavigation(
    val type: Int,
    val destination: AnalyticsListener2,
    val uriString: String,
    fallback: AnalyticsListener2,
    val title: String? = null,
    val extras: LinkedHashMap<String, Any?>? = null
)
