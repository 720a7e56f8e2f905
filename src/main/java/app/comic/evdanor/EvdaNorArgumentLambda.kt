/*
 * Serves as one function class with fifteen behaviours picked by sourceInfo. Most branches read a
 * value from EvdaNorFragment's arguments bundle with a fallback, and four run dialog actions.
 * EvdaNorFragment wraps the readers in lazy, so each argument is read once, but it calls the
 * action instances directly on every click.
 */
package app.comic.evdanor

import analytics.AnalyticsEvent
import app.data.history.ReceiveStatus
import kotlin.jvm.internal.Lambda

class EvdaNorArgumentLambda(
    val targetInfo: EvdaNorFragment,
    val sourceInfo: Int
) : Lambda<Any>(0), Function0<Any> {
    /**
     * Every reader handles a null bundle through "?.". For example, with no bundle author yields
     * "" and price yields 0. Sourceinfo 14, and any value not listed, falls through to the title
     * reader.
     */
    override operator fun invoke(): Any = when (sourceInfo) {
        0 -> targetInfo.arguments?.getString("author").orEmpty()
        1 -> targetInfo.arguments?.getInt("bulk_buy_point_back") ?: 0
        2 -> {
            val statusCode = targetInfo.arguments?.getInt("bulk_buy_point_back_status") ?: 0
            // A code that matches no ReceiveStatus entry falls back to ReceiveStatus.EMPTY.
            ReceiveStatus.values().firstOrNull { it.code == statusCode } ?: ReceiveStatus.EMPTY
        }
        3 -> targetInfo.arguments?.getInt("comic_count") ?: 0
        4 -> targetInfo.arguments?.getInt("comic_point_back") ?: 0
        5 -> targetInfo.arguments?.getLong("confirm_id", 0L) ?: 0L
        6 -> targetInfo.arguments?.getInt("current_point") ?: 0
        7 -> {
            // The id sent is confirmId's cached value, which is 0 when the bundle holds no
            // confirm_id. Tracking and the result both come before dismissQuietly.
            targetInfo.trackEvent(AnalyticsEvent.COMIC_BULKPURCAHSE_BUY, null)
            // result code 2: buy
            targetInfo.sendResult(2, (targetInfo.confirmId.value as Number).toLong())
            targetInfo.dismissQuietly()
            // Each action yields Unit so that invoke, typed to return Any, still has a value.
            Unit
        }
        8 -> {
            targetInfo.trackEvent(AnalyticsEvent.COMIC_BULKPURCAHSE_CANCEL, null)
            // Cancel tracks and dismisses but sends no result.
            targetInfo.dismissQuietly()
            Unit
        }
        9 -> {
            targetInfo.trackEvent(AnalyticsEvent.COMIC_BULKPURCAHSE_SHOP, null)
            // result code 9: open the point shop
            targetInfo.sendResult(9, (targetInfo.confirmId.value as Number).toLong())
            targetInfo.dismissQuietly()
            Unit
        }
        10 -> {
            // Close neither tracks nor sends a result; it only dismisses.
            targetInfo.dismissQuietly()
            Unit
        }
        11 -> targetInfo.arguments?.getString("point_back_text").orEmpty()
        12 -> targetInfo.arguments?.getInt("price") ?: 0
        13 -> targetInfo.arguments?.getString("thumbnail").orEmpty()
        else -> targetInfo.arguments?.getString("title").orEmpty()
    }
}
