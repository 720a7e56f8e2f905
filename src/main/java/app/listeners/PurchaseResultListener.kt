package app.listeners

import analytics.AnalyticsEvent
import app.api.ApiRequestHelper
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.logging.AnalyticsLogger
import profile.PointShopFragment
import app.repository.ExecMagazinePaidCall
import app.repository.PaidResponseMapper
import app.tracking.EventTracker
import app.viewer.PaidMagazineHandler
import app.viewer.PopupManager
import com.calvotor.mage2.ui.common.activities.MainActivity
import androidx.fragment.app.FragmentResultListener
import android.os.Bundle

class PurchaseResultListener(
    val mainActivity: MainActivity,
) : FragmentResultListener {
    override fun g(
        result: Bundle,
        requestKey: String,
    ) {
        val activity = mainActivity
        // A missing confirm_id reads as 0.
        val confirmId = result.getLong("confirm_id", 0L)
        // Stays 1 unless the result code is 1 and the popup's points cover the magazine price.
        var resultCode = 1
        when (result.getInt("fragment_result_code")) {
            1 -> {
                PopupManager.findPopupById(confirmId)?.run {
                    if (currentPoint >= magazine.paidPoint) {
                        val analytics = AnalyticsLogger
                        EventTracker.track(28, 6, null)
                        val currentPopup = PopupManager.findPopupById(confirmId)
                        val analyticsEvent =
                            AnalyticsEvent.SV_MAG_PURCHASED
                        // Falls back to category 0 when the popup is no longer found.
                        val magazineCategoryId = currentPopup?.magazine?.magazineCategoryId ?: 0
                        analytics.log(
                            analyticsEvent, P8.L_2.D(
                                arrayOf(O8.j_2("magcategory", magazineCategoryId))
                            )
                        )
                        resultCode = 2
                    } else {
                        val adapter = Bundle().apply {
                            putInt("asset_type", 0)
                            putBoolean("is_show_error_dialog", false)
                            putBoolean("mini_game_open", false)
                        }
                        com.moloco.sdk.internal.publisher.G_2.q(activity, PointShopFragment().apply {
                            arguments = adapter
                        }, false, 6)
                    }
                }
            }
        }
        // The popup leaves pendingRequests whatever the outcome. If it is not found, nothing is
        // removed and purchaseCallback stays as it was.
        PopupManager.findPopupById(confirmId)?.let { request ->
            PopupManager.pendingRequests.remove(request)
            when (resultCode) {
                // A cancelled or unaffordable purchase drops the callback without calling it.
                1 -> PopupManager.purchaseCallback = null
                2 -> {
                    val repository = PopupManager.repository
                    val c = request.magazine
                    val magazineId = c.magazineId
                    val paidPoint = c.paidPoint
                    val data = ApiRequestHelper.request(
                        ExecMagazinePaidCall(magazineId, paidPoint, null),
                        PaidResponseMapper.INSTANCE,
                        null,
                        false,
                        12
                    )
                    PopupManager.loadingStates().add(data.toMediatorLiveData())
                    val callback = PopupManager.purchaseCallback
                    // The callback is cleared before observing, so only this handler receives it.
                    PopupManager.purchaseCallback = null
                    data.observeOnce(PaidMagazineHandler(request, callback, 1))
                }
            }
        }
    }
}
