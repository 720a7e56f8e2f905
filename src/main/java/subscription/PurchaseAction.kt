/*
 * Runs the purchase step for one subscription asset, chosen by actionType. Types 0 and 1 pass the
 * product id straight to SubscriptionFragment.openPurchase. Any other type first asks the server
 * about the item and then responds to the answer through SwitchLambda.
 */
package subscription

import analytics.ShopSetting
import androidx.lifecycle.MutableLiveData
import app.listeners.SwitchLambda
import app.network.NetworkManager
import app.repository.CheckSubscriptionItemCall
import app.repository.ResponseMappers
import app.util.LiveDataObserver
import app.util.ShopTypeResolver
import com.calvotor.mage2.generated.model.SubscriptionAsset

class PurchaseAction(
    private val fragment: SubscriptionFragment,
    private val asset: SubscriptionAsset,
    private val actionType: Int
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> SubscriptionFragment.openPurchase(fragment, asset.productId)
            1 -> SubscriptionFragment.openPurchase(fragment, asset.productId)
            else -> {
                val shopType = ShopTypeResolver.resolve(ShopSetting.of(6))
                val productId = asset.productId
                val settingValue = shopType.ordinal

                val call = CheckSubscriptionItemCall(settingValue, null, productId)
                val liveData = MutableLiveData<Any>()
                // The mapped response is delivered into this fresh LiveData. Observing it with
                // viewLifecycleOwner stops delivery once the fragment's view is destroyed, and
                // reading that owner throws if the fragment has no view when this runs.
                NetworkManager.request(call, ResponseMappers.subscriptionItem, liveData)

                LiveDataObserver.observe(liveData, fragment.viewLifecycleOwner, SwitchLambda(shopType, fragment, asset, 9))
            }
        }
    }
}
