/*
 * Starts an in-app purchase of the shortage response's point product only when a session exists
 * and its billing manager reports that product available. The purchase runs on the fragment's
 * activity with an ActionWrapper holding the callback.
 */
package app.shop.point

import app.welcome2.ActionWrapper
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse
import ui.extensions.AppUtils

class PointPurchaseCoroutine(
  private val response: GetShopPointShortageResponse,
  private val fragment: PurchaseShortageFragment,
  private val callback: PointShortageAction,
) {
  suspend fun run() {
    val result = run {
      val karteSession = AppUtils.getApplication().karteSession
      if (karteSession == null) {
        false
      } else {
        karteSession.billingManager.isProductAvailable(
          response.pointAsset.productId
        )
      }
    }
    if (result) {
      // The session is fetched again rather than reused from the check above, so a null session
      // here also stops the purchase.
      val karteSession = AppUtils.getApplication().karteSession
      if (karteSession != null) {
        karteSession.purchase(fragment.requireActivity(), response.pointAsset.productId, ActionWrapper(6, callback))
      }
    }
  }
}
