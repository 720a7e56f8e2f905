/*
 * A zero-argument callback bound to the bulk-purchase fragment, where reqs picks the action: 0
 * logs the buy event with the title id and then starts observing selection state, and any other
 * value returns the title_id argument.
 */
package app.comic.bulkpurchase

import analytics.AnalyticsEvent
import kotlin.jvm.internal.Lambda
import app.comic.bulkpurchase.BulkPurchaseFragment as BulkPurchaseFragmentTag

class EvdaNorTrackingAction(val fragment: BulkPurchaseFragmentTag, val reqs: Int): Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (reqs) {
            0 -> {
                val titleId = fragment.titleId
                val parameters = mapOf(
                    "title" to titleId
                )
                fragment.trackEvent(AnalyticsEvent.TITLEDETAIL_COMIC_BULKP_BUY, parameters)
                fragment.observeSelectionState()
                return Unit
            }
            else -> {
                // Gives -1 only when the fragment has no arguments bundle at all; a bundle without
                // title_id yields getInt's own default.
                return fragment.arguments?.getInt("title_id") ?: -1
            }
        }
    }
}
