/*
 * Reads download events by kind. Even kinds return the value as the given type or null, and odd
 * kinds cast and return its payload, throwing ClassCastException on another type.
 */
package app.viewmodel2

import app.download.ComicPageLoader
import app.download.DownloadProgressEvent
import app.download.DownloadSuccessEvent
import kotlin.jvm.internal.Lambda

/**
 * Property accessors
 */
class PropertyAccessor(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> p1 as? DownloadProgressEvent
        1 -> (p1 as DownloadProgressEvent).payload
        2 -> p1 as? ComicPageLoader
        3 -> (p1 as ComicPageLoader).payload
        4 -> p1 as? DownloadSuccessEvent
        else -> (p1 as DownloadSuccessEvent).payload
    }

    /**
     * Each FILTER is paired with the VALUE accessor for the same type, so both LIST_ accessors
     * work on ComicPageLoader.
     */
    companion object {
        @JvmField val LIST_FILTER = PropertyAccessor(1, 2)
        @JvmField val LIST_VALUE = PropertyAccessor(1, 3)
        @JvmField val DETAIL_FILTER = PropertyAccessor(1, 0)
        @JvmField val DETAIL_VALUE = PropertyAccessor(1, 1)
        @JvmField val THUMB_FILTER = PropertyAccessor(1, 4)
        @JvmField val THUMB_VALUE = PropertyAccessor(1, 5)
    }
}
