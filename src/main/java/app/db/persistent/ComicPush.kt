/*
 * Helpers for the comic push: one parses comma-separated numbers, the other reports that a push
 * was displayed.
 */
package app.db.persistent

import analytics.AnalyticsEvent
import app.tracking.EventDispatcher

// The comic push's helpers, moved out of UtilsKt.kt.

fun String.parseIntList(): ArrayList<Int> {
    // "1, 2,x" splits into "1", " 2" and "x"; toIntOrNull rejects the unspaced-trimmed " 2" and
    // "x", giving [1], and an empty string gives an empty list.
    val split = split(",")
    val list = ArrayList<Int>()
    split.forEach { number ->
        number.toIntOrNull()?.let(list::add)
    }
    return list
}

/**
 * Sends type under "comic_push_type" and curID under "title".
 */
fun sendComicPushEvent(type: Int, curID: Int) {
    EventDispatcher.dispatch(
        AnalyticsEvent.COMIC_PUSH_DISPLAY,
        mapOf(
            "comic_push_type" to type,
            "title" to curID,
        )
    )
}
