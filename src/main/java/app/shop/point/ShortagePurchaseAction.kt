package app.shop.point

import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The charge-and-buy screen's purchase once the limits allow it (ReservationActionLambda's case 4,
 * moved out): the store buys the pack, then the points pay for the episode.
 */
class ShortagePurchaseAction(
    private val fragment: PurchaseShortageFragment,
    private val response: GetShopPointShortageResponse,
    private val id: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val action = PointShortageAction(response, id, fragment)
        // Runs in the application's scope on Dispatchers.Default, not in the fragment's scope.
        MageApplication.mageApplication.appScope.launch(Dispatchers.Default) { PointPurchaseCoroutine(response, fragment, action).run() }
    }
}
