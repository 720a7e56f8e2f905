/*
 * Settles a paid-magazine confirmation popup found by confirm_id, in two passes over PopupManager
 * state. In the first pass, when fragment_result_code is 1, it either records a purchase and sets
 * resultCode to 2, or opens the point shop. In the second pass it removes the popup from popupList
 * and then either clears onComplete or issues ExecMagazinePaidCall through NetworkManager.request.
 * If no popup matches the id, neither pass does anything.
 */
package app.listeners

import analytics.AnalyticsEvent
import app.network.NetworkManager
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.tracking.EventDispatcher
import profile.PointShopFragment
import app.repository.ExecMagazinePaidCall
import app.repository.ResponseMapper5
import app.tracking.EventDispatcher as EventTracker
import app.viewer.PaidMagazineHandler
import app.viewer.PopupManager
import com.calvotor.mage2.ui.common.activities.MainActivity
import androidx.fragment.app.FragmentResultListener
import android.os.Bundle

class PurchaseResultListener(
    val mainActivity: MainActivity,
) : FragmentResultListener {
    override fun onFragmentResult(
        requestKey: String,
        result: Bundle,
    ) {
        val activity = mainActivity
        val confirmId = result.getLong("confirm_id", 0L)
        // Stays 1 unless the purchase branch runs. Any result code other than 1, or too few
        // points, ends with the popup removed and onComplete cleared.
        var resultCode = 1
        when (result.getInt("fragment_result_code")) {
            1 -> {
                PopupManager.findPopupById(confirmId)?.run {
                    // Equal points are enough: currentPoint 100 with paidPoint 100 buys, while 99
                    // opens the point shop instead.
                    if (currentPoint >= magazine.paidPoint) {
                        val analytics = EventDispatcher
                        EventTracker.track(28, 6, null)
                        val currentPopup = PopupManager.findPopupById(confirmId)
                        val analyticsEvent =
                            AnalyticsEvent.SV_MAG_PURCHASED
                        // Falls back to 0 when the second lookup or the category id is null.
                        val magazineCategoryId = currentPopup?.magazine?.magazineCategoryId ?: 0
                        analytics.dispatch(
                            analyticsEvent, mapOf(
                                *arrayOf(Pair("magcategory", magazineCategoryId))
                            )
                        )
                        resultCode = 2
                    } else {
                        val adapter = Bundle().apply {
                            putInt("asset_type", 0)
                            putBoolean("is_show_error_dialog", false)
                            putBoolean("mini_game_open", false)
                        }
                        com.moloco.sdk.internal.publisher.Navigation.showFragment(activity, PointShopFragment().apply {
                            arguments = adapter
                        }, false, 6)
                    }
                }
            }
        }
        PopupManager.findPopupById(confirmId)?.let { request ->
            PopupManager.popupList.remove(request)
            when (resultCode) {
                1 -> PopupManager.onComplete = null
                2 -> {
                    val repository = PopupManager.lazyUserInfo.value
                    val c = request.magazine
                    val magazineId = c.magazineId
                    val paidPoint = c.paidPoint
                    val data = NetworkManager.request(
                        ExecMagazinePaidCall(magazineId, paidPoint, null) as suspend () -> Any?,
                        ResponseMapper5(1, 2),
                        null,
                        false
                    )
                    PopupManager.getPointApi().observe(data.toMediatorLiveData())
                    // onComplete is read before it is cleared, so the callback still reaches
                    // PaidMagazineHandler, which is attached to the request's data.
                    val callback = PopupManager.onComplete
                    PopupManager.onComplete = null
                    data.observeOnce(PaidMagazineHandler(request, callback, 1))
                }
            }
        }
    }
}
