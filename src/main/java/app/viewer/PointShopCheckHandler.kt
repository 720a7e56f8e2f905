/*
 * Handles the result of the point shop's item check: it either buys the point pack directly or
 * first passes the response's purchase limits to a limit check. The branch is picked by the
 * ordinal of the shop event type in first. Ordinal 0 buys on success, and ordinal 1 checks limits
 * on success. Ordinal 2 instead reacts to the result status ordinal and also has a failure path
 * for code 4008. The constructor values are cast to their declared types on each call.
 */
package app.viewer

import analytics.ShopEventType
import app.ads2.checkPurchaseLimit
import app.ads2.checkPurchaseLimitAndShow
import app.ads2.showLimitDialogIfNeeded
import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.generated.model.CheckShopItemResponse
import com.calvotor.mage2.generated.model.PointAsset
import profile.PointAssetLambda
import profile.PointShopFragment

/**
 * The point shop's answer to its item check (ViewerTaskHandler's case 1, moved out): buys the
 * pack, or first shows the purchase limits that the check answered, as the shop's check type says.
 */
class PointShopCheckHandler(
    private val first: ShopEventType,
    private val second: PointShopFragment,
    private val third: String,
    private val fourth: PointAsset,
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        val info = obj as LoadingInfo<*>
        val eventType = (first as ShopEventType).ordinal
        val pointAsset = fourth as PointAsset
        val productId = third as String
        val shop = second as PointShopFragment
        // branches follow the ordinal of the shop event type
        when (eventType) {
            // Ordinal 0 ignores any response body and buys with the productId passed in as third.
            0 -> {
                if (info.status == ResultStatus.SUCCESS) {
                    shop.purchasePoint(pointAsset.point, productId)
                }
            }
            1 -> {
                if (info.status == ResultStatus.SUCCESS) {
                    val response = info.data as CheckShopItemResponse?
                    if (response == null) {
                        // A success with no response body buys right away, using the asset's own
                        // productId rather than the one passed in as third.
                        shop.purchasePoint(pointAsset.point, pointAsset.productId)
                    } else {
                        // With a body, checkPurchaseLimit receives the limit list, the monthly
                        // total and the pack's jpy price, along with a PointAssetLambda built with
                        // kind 1.
                        checkPurchaseLimit(
                            shop.interaction,
                            shop.resources,
                            response.purchaseLimitList,
                            response.monthlyPurchaseAmount,
                            pointAsset.jpy,
                            PointAssetLambda(shop, productId, pointAsset, 1)
                        )
                    }
                }
            }
            // Here the outcome is chosen by the ordinal of the result status, not by
            // comparing with SUCCESS; other ordinals are ignored.
            2 -> {
                val data = info.data
                when (info.status.ordinal) {
                    1 -> {
                        if (data == null) {
                            shop.purchasePoint(pointAsset.point, productId)
                        } else {
                            val response = data as CheckShopItemResponse
                            // Unlike ordinal 1, this path also passes the view lifecycle owner and
                            // birthYm, and its PointAssetLambda is built with kind 0.
                            checkPurchaseLimitAndShow(
                                shop.interaction,
                                shop.resources,
                                shop.viewLifecycleOwner,
                                response.purchaseLimitList,
                                response.monthlyPurchaseAmount,
                                pointAsset.jpy,
                                response.birthYm,
                                PointAssetLambda(shop, productId, pointAsset, 0)
                            )
                        }
                    }
                    // A status of ordinal 2 with no response body shows nothing.
                    2 -> {
                        if (data != null) {
                            val response = data as CheckShopItemResponse
                            // Only response code 4008 shows the limit dialog; any other
                            // failing response does nothing.
                            if (response.responseCode == 4008) {
                                showLimitDialogIfNeeded(
                                    shop.interaction,
                                    shop.resources,
                                    response.purchaseLimitList,
                                    response.monthlyPurchaseAmount,
                                    pointAsset.jpy,
                                    response.birthYm,
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }
}
