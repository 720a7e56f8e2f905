package app.subscription

import android.net.Uri
import app.deeplink.DeepLinkCallback
import app.magazine.trialCampaign
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import kotlinx.coroutines.CoroutineScope
import subscription.StatusHolder
import kotlin.coroutines.Continuation

/**
 * The subscription link's last step, queued by app.deeplink.SubscriptionStatusObserver once the
 * plan's status is on the resolver: app.magazine.trialCampaign picks the plan type (the store's
 * trial offer for the plan's product, else the link's campaign_id) and hands the category, the
 * status and the plan to the link's callback (DeepLinkCallback 0), which opens the page. A plan
 * without a status opens nothing.
 */
class SubscriptionDeepLinkTask(
    private val response: GetSubscriptionInfoResponse,
    private val callback: DeepLinkCallback,
    private val resolver: StatusHolder,
    private val uri: Uri,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val status = resolver.subscriptionStatus ?: return
        // The store's trial offer for the plan, else the link's campaign_id, picks the plan type.
        trialCampaign(response, { index, planStatus, plan -> callback.invoke(index, planStatus, plan) }, resolver, uri)
    }
}
