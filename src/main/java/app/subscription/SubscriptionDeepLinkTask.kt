package app.subscription

import android.net.Uri
import app.deeplink.DeepLinkCallback
import app.magazine.checkTrialStatus
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import kotlinx.coroutines.CoroutineScope
import subscription.StatusHolder
import kotlin.coroutines.Continuation

/**
 * The subscription link's last step, queued by app.deeplink.SubscriptionStatusObserver once the
 * plan's status is on the resolver: the store's trial check on the plan's product sets the plan
 * type, then the link's callback (DeepLinkCallback 0) gets the category, the status and the plan,
 * and opens the page. A plan without a status opens nothing.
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
        checkTrialStatus(response.subscriptionAssetList.first().productId, resolver)
        callback.invoke(resolver.magazineCategoryId, status, resolver.planType)
    }
}
