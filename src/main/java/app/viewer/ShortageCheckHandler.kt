/*
 * Handles the result of the shortage screen's shop item check, branching on the ordinal of the
 * captured ShopEventType. Type 0 hands the shortage response straight to the callback on success.
 * Types 1 and 2 run a purchase-limit check when check data is present and hand the callback to it
 * wrapped in a PointShortageCallback with mode 0 or 1. Type 2 also reacts to status ordinal 2 by
 * showing the limit dialog or closing the screen. Any other event type does nothing.
 */
package app.viewer

import analytics.ShopEventType
import app.ads2.checkPurchaseLimit
import app.ads2.checkPurchaseLimitAndShow
import app.ads2.showLimitDialogIfNeeded
import app.network.LoadingInfo
import app.network.ResultStatus
import app.shop.point.PointShortageCallback
import app.shop.point.PurchaseShortageFragment
import com.calvotor.mage2.generated.model.CheckShopItemResponse
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse

/**
 * The charge-and-buy screen's answer to its pack check (ViewerTaskHandler's case 6, moved out):
 * buys the pack, or first shows the purchase limits the check answered, as the check type says.
 */
class ShortageCheckHandler(
    private val first: ShopEventType,
    private val second: (Any?) -> Unit,
    private val third: GetShopPointShortageResponse,
    private val fourth: PurchaseShortageFragment,
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        val info = obj as LoadingInfo<*>
        // Branches depend on the ordinal, so reordering the ShopEventType entries changes which
        // branch runs.
        val eventType = (first as ShopEventType).ordinal
        val callback = second
        val response = third as GetShopPointShortageResponse
        // branches follow the ordinal of the shop event type
        when (eventType) {
            0 -> {
                // Event type 0 calls back only on success; other statuses are ignored.
                if (info.status == ResultStatus.SUCCESS) callback.invoke(response)
            }
            1 -> {
                val shortage = fourth as PurchaseShortageFragment
                if (info.status == ResultStatus.SUCCESS) {
                    val data = info.data
                    // A successful check with no data skips the limit check and calls back at once
                    // with the shortage response.
                    if (data == null) {
                        callback.invoke(response)
                    } else {
                        val itemCheck = data as CheckShopItemResponse
                        // The limit check gets the response's yen asset and a callback wrapper
                        // with mode 0. Only non-success statuses are ignored in this branch.
                        checkPurchaseLimit(
                                    shortage.interaction,
                            shortage.resources,
                            itemCheck.purchaseLimitList,
                            itemCheck.monthlyPurchaseAmount,
                            response.pointAsset.jpy,
                            PointShortageCallback(callback, response, 0)
                        )
                    }
                }
            }
            2 -> {
                val shortage = fourth as PurchaseShortageFragment
                val data = info.data
                // Unlike branch 1, the status is matched by ordinal here: only ordinals 1 and 2
                // act, and any other ordinal does nothing.
                when (info.status.ordinal) {
                    1 -> {
                        if (data == null) {
                            callback.invoke(response)
                        } else {
                            val itemCheck = data as CheckShopItemResponse
                            // This variant also passes the view lifecycle owner and birthYm, and
                            // wraps the callback with mode 1.
                            checkPurchaseLimitAndShow(
                                        shortage.interaction,
                                shortage.resources,
                                shortage.viewLifecycleOwner,
                                itemCheck.purchaseLimitList,
                                itemCheck.monthlyPurchaseAmount,
                                response.pointAsset.jpy,
                                itemCheck.birthYm,
                                PointShortageCallback(callback, response, 1)
                            )
                        }
                    }
                    2 -> {
                        // With null data at this status there is no response code to check, so the
                        // screen is popped.
                        if (data != null) {
                            val itemCheck = data as CheckShopItemResponse
                            // Only response code 4008 shows the limit dialog; any other code falls
                            // through to the pop.
                            if (itemCheck.responseCode == 4008) {
                                showLimitDialogIfNeeded(
                                            shortage.interaction,
                                    shortage.resources,
                                    itemCheck.purchaseLimitList,
                                    itemCheck.monthlyPurchaseAmount,
                                    response.pointAsset.jpy,
                                    itemCheck.birthYm,
                                )
                                // Returning here keeps the shortage screen open while the
                                // limit dialog shows; every other result of this status
                                // pops it below.
                                return
                            }
                        }
                        // On this path the callback is never invoked; the shortage screen is
                        // removed from its parent's back stack.
                        shortage.parentFragmentManager.popBackStack()
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }
}
