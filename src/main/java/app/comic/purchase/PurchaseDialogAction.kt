/*
 * Serves as the single callable behind the purchase dialog's lazy properties and button callbacks,
 * with kind choosing the work. Kinds 0 and 1 read the owner's arguments when invoked, so they give
 * real values only once the fragment's arguments are set. Kinds 2 to 4 track an event and dismiss,
 * and 3 and 4 also send a result. Kind 5 and any unknown kind only dismiss.
 */
package app.comic.purchase

import analytics.AnalyticsEvent as TrackingEvent
import com.calvotor.mage2.generated.model.ComicStatusResponse
import kotlin.jvm.internal.Lambda

/** Action lambda for all button clicks and property accessors. Branches by kind. */
class PurchaseDialogAction(
    val owner: ComicPurchaseDialogFragment,
    val kind: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = when (kind) {
        // A missing bundle or key falls back to 0 or an empty string, so the status is always
        // built. Fields not taken from the arguments are fixed at 0 or empty.
        0 -> ComicStatusResponse(
            owner.arguments?.getInt("comic_id") ?: 0,
            0,
            owner.arguments?.getString("comic_name") ?: "",
            owner.arguments?.getString("author_name") ?: "",
            owner.arguments?.getString("cover_image_url") ?: "",
            owner.arguments?.getInt("account_point") ?: 0,
            owner.arguments?.getInt("comic_point") ?: 0,
            "",
            0,
            "",
            0,
            owner.arguments?.getInt("discount_point") ?: 0,
            owner.arguments?.getInt("point_back") ?: 0,
            owner.arguments?.getString("campaign_text") ?: ""
        )
        // A missing bundle or key yields 0L. The fragment looks this id up in PopupStore and
        // dismisses itself when no popup matches.
        1 -> owner.arguments?.getLong("confirm_id") ?: 0L
        2 -> {
            owner.trackEvent(TrackingEvent.COMIC_PURCHASE_DIALOG_CANCEL, null)
            owner.dismissQuietly()
            Unit
        }
        3 -> {
            // Buy and shop both dismiss before sending the same confirm id. Only the result code
            // differs: 2 for buy, 9 for shop.
            owner.trackEvent(TrackingEvent.COMIC_PURCHASE_DIALOG_BUY, null)
            owner.dismissQuietly()
            owner.sendResult(2, owner.getConfirmId())
            Unit
        }
        4 -> {
            owner.trackEvent(TrackingEvent.COMIC_PURCHASE_DIALOG_SHOP, null)
            owner.dismissQuietly()
            owner.sendResult(9, owner.getConfirmId())
            Unit
        }
        else -> {
            // No event is tracked here, unlike the cancel branch.
            owner.dismissQuietly()
            Unit
        }
    }
}
