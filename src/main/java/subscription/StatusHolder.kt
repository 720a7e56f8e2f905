package subscription

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.data.history.PlanType
import app.data.history.SubscriptionStatus
import app.magazine.SubscriptionInfoFragment
import app.magazine.checkTrialStatus

/**
 * Opens a magazine's subscription page: the plan's information page for a subscriber (status code
 * 1), otherwise the purchase page, with the trial plan when the store offers one for the product.
 * The two constructor values are the state a caller's coroutine hands in; they select nothing.
 */
class StatusHolder(val label: Byte = 0, val arity: Int = 0) {
    var magazineCategoryId = 0
    var planType: PlanType = PlanType.NORMAL
    /** The status a subscription link found (app.deeplink.SubscriptionStatusObserver sets it). */
    var subscriptionStatus: SubscriptionStatus? = null

    suspend fun createSubscriptionFragment(magazineCategoryId: Int, status: SubscriptionStatus, productId: String): Fragment {
        this.magazineCategoryId = magazineCategoryId
        checkTrialStatus(productId, this)
        val fragment: Fragment = if (status.code == 1) SubscriptionInfoFragment() else SubscriptionFragment()
        fragment.arguments = bundleOf("magazine_category_id" to magazineCategoryId, "campaign_id" to planType.code)
        return fragment
    }
}
