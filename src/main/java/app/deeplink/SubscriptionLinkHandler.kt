package app.deeplink

import android.net.Uri
import app.data.history.PlanType
import app.db.persistent.observeOnce
import subscription.StatusHolder
import ui.extensions.AppUtils

/**
 * DeepLinkHandler's kind 2 (moved out): a magazine's subscription page by magazine_category_id,
 * once the subscription status has been fetched.
 */
class SubscriptionLinkHandler(private val owner: DeepLinkRouter) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        val holder = StatusHolder(0.toByte(), 5)
        val callback = DeepLinkCallback(owner, 0)
        val categoryParam = uri.getQueryParameter("magazine_category_id")

        // A missing or non-numeric category skips the fetch. The status goes to
        // SubscriptionStatusObserver with the URI, and callback kind 0 later posts the subscription
        // screen.
        if (categoryParam != null) {
            val categoryId = categoryParam.toIntOrNull()
            if (categoryId != null) {
                holder.magazineCategoryId = categoryId
                AppUtils.getMageApplication().analyticsTracker.magazineRepository
                        .fetchSubscriptionStatus(holder.magazineCategoryId, PlanType.NORMAL).observeOnce(
                    SubscriptionStatusObserver(
                        holder, callback, uri
                    )
                )
            }
        }
    }
}
