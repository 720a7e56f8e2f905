/*
 * Runs one step of the point-shortage purchase flow, chosen by kind. Kind 0 pays for the episode
 * with points and, on success, hands the result to ContentQueryFunction with a toast of the points
 * used and remaining. Kind 1 checks the shop item for the point product and passes the outcome to
 * ShortageCheckHandler together with a ShortagePurchaseAction. Any other kind starts billing with
 * a kind-1 action as its follow-up and logs the shortage event.
 */
package app.shop.point

import analytics.AnalyticsEvent
import analytics.ShopEventType
import analytics.getStringSetting
import app.data.history.PriceType
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.network.LoadingInfo
import app.network.ResultStatus
import app.network.NetworkManager
import app.repository.ExecEpisodePaidCall
import app.repository.MAPPER_11
import app.repository.ResponseMapper5
import app.repository.ShopItemCheckCall
import app.ui.support.observeLiveData
import app.viewer.ContentQueryFunction
import app.viewer.PointUseToastAction
import app.viewer.ViewerLauncher
import app.viewer.ShortageCheckHandler
import app.viewmodel.BillingViewModel
import com.calvotor.mage2.app.MageApplication
import androidx.lifecycle.MutableLiveData
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse
import ui.extensions.AppUtils

class PointShortageAction(
  private val fragment: PurchaseShortageFragment,
  private val response: GetShopPointShortageResponse,
  private val point: Int,
  private val kind: Int,
) : Function0<Unit> {
  /**
   * Builds the kind 0 step, the payment with points.
   */
  constructor(response: GetShopPointShortageResponse, point: Int, fragment: PurchaseShortageFragment) : this(fragment, response, point, 0)

  override fun invoke() {
    when (kind) {
      0 -> {
        // The pack's points minus point; for example, a 500-point pack and point 300 leave 200.
        val remainingPoint = response.pointAsset.point - point
        val episodePoint = fragment.getEpisodePoint()
        val titleId = fragment.titleId.value
        val episodeId = fragment.getEpisodeId()
        val onComplete = PointUseToastAction(
          fragment,
          episodePoint,
          remainingPoint
        )
        // The apmode config's variant goes with the payment (none offline: 0), as ViewerLauncher pays.
        val liveData = NetworkManager.request(
          ExecEpisodePaidCall(episodeId, episodePoint, false, 0, null) as suspend () -> Any?,
          MAPPER_11 as (Any?) -> Any?
        )
        // The analytics status registry observes a mediator over the same payment LiveData that
        // observeOnce watches below.
        MageApplication.mageApplication.analyticsTracker.statusObserverRegistry.observe(liveData.toMediatorLiveData())
        // Once the episode is paid for, the purchase is logged, the episode refreshed and the
        // points used shown (ContentQueryFunction 0), and the purchase completes.
        liveData.observeOnce { if ((it as LoadingInfo<*>).status == ResultStatus.SUCCESS) ContentQueryFunction(titleId, episodeId, episodePoint, onComplete, 0).invoke(it) }
      }
      1 -> {
        val action = ShortagePurchaseAction(
          fragment,
          response,
          point
        )
        // saleType is used as an index into PriceType, and the chosen entry's code is sent with
        // the shop item check.
        val pointSaleType = PriceType.values().getOrNull(response.saleType) as PriceType
        // The sale config comes from string setting 6; its ordinal goes into the request and the
        // enum itself goes to the handler.
        val saleConfig = ShopEventType.fromCode(getStringSetting(6))
        val productId = response.pointAsset.productId
        // The check result is delivered into this LiveData, which is then observed with the
        // fragment's view lifecycle owner.
        val data = MutableLiveData<Any?>()
        NetworkManager.request(
          ShopItemCheckCall(productId, pointSaleType.code, saleConfig.ordinal, null) as suspend () -> Any?,
          ResponseMapper5.checkShopItem,
          data
        )
        data.observeLiveData(fragment.viewLifecycleOwner, ShortageCheckHandler(saleConfig, action, response, fragment))
      }
      else -> {
        val karteSession = AppUtils.getApplication().karteSession
        if (karteSession != null) {
          // Billing is given the inapp type and a kind-1 action, so the shop item check is the
          // step it hands on to.
          BillingViewModel.launchIfAvailable(karteSession, "inapp", PointShortageAction(fragment, response, point, 1))
        }
        // The event is logged whether or not a session exists, with the pack's points and the
        // points the user owns.
        fragment.trackEvent(
          AnalyticsEvent.PURCHASE_DIALOG_SHORTAGE_POINT,
          mapOf(Pair("point", response.pointAsset.point), Pair("currentpoint", fragment.ownPoint.value))
        )
      }
    }
  }
}
