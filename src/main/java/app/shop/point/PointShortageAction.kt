package app.shop.point

import analytics.AnalyticsEvent
import analytics.ApiUtils
import app.data.history.PriceType
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.integration.compat.AppIntegrationHelper
import app.network.NetworkManager
import app.repository.ExecEpisodePaidCall
import app.repository.ResponseMapper3
import app.repository.ResponseMapper5
import app.repository.ShopItemCheckCall
import app.tracking.ScreenTypes
import app.ui.support.observeLiveData
import app.util.ArrayUtils
import app.viewer.ContentQueryFunction
import app.viewer.PointUseToastAction
import app.viewer.ViewerLauncher
import app.viewer.ViewerTaskHandler
import androidx.lifecycle.MutableLiveData
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse
import comic.reservation.dialog.ReservationActionLambda
import ui.extensions.AppUtils

/**
 * kind selects the action: 0 pays for the episode, 1 checks the shop item first, and any other
 * value schedules kind 1 through karteSession and logs the event.
 */
class PointShortageAction(
  private val fragment: PurchaseShortageFragment,
  private val response: GetShopPointShortageResponse,
  private val point: Int,
  private val kind: Int,
) : Function0<Unit> {
  /**
   * This constructor always uses kind 0.
   */
  constructor(response: GetShopPointShortageResponse, point: Int, fragment: PurchaseShortageFragment) : this(fragment, response, point, 0)

  override fun invoke() {
    when (kind) {
      0 -> {
        // Points left after the pack is added, minus point; e.g. a 500-point pack with point 120
        // gives 380.
        val i12 = response.pointAsset.point - point
        val i2 = fragment.getEpisodePoint()
        val intValue = fragment.titleId.value
        val episodeId = fragment.getEpisodeId()
        val onComplete = PointUseToastAction(
          fragment,
          i2,
          i12
        )
        ViewerLauncher.getEpisodeRepository()
        val eventType = AppIntegrationHelper.toShopEventType(ApiUtils.fromCode(10))
        val liveData = NetworkManager.request(
          ExecEpisodePaidCall(episodeId, i2, false, eventType.ordinal, null),
          ResponseMapper3.EPISODE_PAID
        )
        // Registers the pending paid call with the loading tracker for as long as it runs.
        ViewerLauncher.getLoadingTracker().add(liveData.toMediatorLiveData())
        liveData.observeOnce(ViewerTaskHandler(intValue, episodeId, i2, onComplete, 0))
      }
      1 -> {
        val action = ReservationActionLambda(
          fragment,
          response,
          point,
          4
        )
        // saleType is used as an index into PriceType.values(); an index out of range gives null
        // and the cast throws.
        val pointSaleType = ArrayUtils.elementAtOrNull(response.saleType, PriceType.values()) as PriceType
        val saleConfig = ScreenTypes.toPointSaleConfig(ApiUtils.fromCode(6))
        val productId = response.pointAsset.productId
        // Created here so the observer below watches the same LiveData that the request fills.
        val data = MutableLiveData<Any?>()
        NetworkManager.request(
          ShopItemCheckCall(productId, pointSaleType.value, saleConfig.ordinal, null),
          ResponseMapper5.SHOP_ITEM_CHECK,
          data
        )
        data.observeLiveData(fragment.viewLifecycleOwner, ContentQueryFunction(saleConfig, action, response, fragment, 6))
      }
      else -> {
        val karteSession = AppUtils.getApplication().karteSession
        if (karteSession != null) {
          // Kind 1 runs only when a karteSession exists, but the event is tracked either way.
          karteSession.launchIfAvailable("inapp", PointShortageAction(fragment, response, point, 1))
        }
        fragment.trackEvent(
          AnalyticsEvent.PURCHASE_DIALOG_SHORTAGE_POINT,
          mapOf(Pair("point", response.pointAsset.point), Pair("currentpoint", fragment.ownPoint.value))
        )
      }
    }
  }
}
