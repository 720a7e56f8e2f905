/*
 * Writes a title's new support status into the favourites list and tracks the upvote click.
 */
package app.bookcase

import analytics.AnalyticsEvent
import app.data.history.CouponStatus
import com.calvotor.mage2.generated.model.Title

/**
 * MultiCaseLambda's case 12, moved out for the favourites' support button: the title's support
 * status after /support/free replaces the row's title.
 */
class FavoriteSupportUpdate(
    private val receiver: BookcaseFragment,
    private val capture: Title
) : (Any?) -> Unit {
    /**
     * The list is cast to MutableList and changed in place: the row with the captured title's id
     * becomes a copy carrying the status's code. If no row matches, the list is left as it was,
     * but the event is still tracked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
                val newSupportStatus = p1 as CouponStatus
                val fragment = receiver
                val favoriteViewModel = fragment.favoriteViewModel
                val titleId = capture.titleId
                val titles = favoriteViewModel.items as MutableList<Title>
                val index = titles.indexOfFirst { it.titleId == titleId }
                if (index >= 0) {
                    titles[index] = titles[index].copy(supportStatus = newSupportStatus.code)
                }
                fragment.trackEvent(AnalyticsEvent.BOOKS_FAV_REG_CLICK_UPVOTE, null)
    }
}
