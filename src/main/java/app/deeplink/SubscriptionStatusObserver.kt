package app.deeplink

import android.net.Uri
import app.data.history.SubscriptionStatus
import app.subscription.SubscriptionDeepLinkTask
import app.util.EnumUtils
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.SubscriptionAsset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import subscription.StatusHolder as DeepLinkResolver
import ui.extensions.AppUtils

/**
 * The subscription link's status (comic.reservation.dialog.ReservationLambda's case 3, moved out):
 * a magazine's subscription information, whose first plan's status goes on the resolver before
 * SubscriptionDeepLinkTask finishes the link. capturedA is the resolver, capturedB the link's
 * DeepLinkCallback and capturedC the link.
 */
class SubscriptionStatusObserver(val capturedA: Any?, val capturedB: Any?, val capturedC: Any?) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
                val response = p1 as GetSubscriptionInfoResponse
                val asset = response.subscriptionAssetList.first() as SubscriptionAsset
                val status = EnumUtils.findByCode(asset.status, SubscriptionStatus.values()) as SubscriptionStatus?
                val resolver = capturedA as DeepLinkResolver
                // The status, possibly null, is set on the resolver before the task is queued.
                resolver.subscriptionStatus = status
                AppUtils.application().applicationScope.launch(
                    Dispatchers.Default,
                    block = SubscriptionDeepLinkTask(response, capturedB as DeepLinkCallback, resolver, capturedC as Uri, null)
                )
                return Unit
    }
}
