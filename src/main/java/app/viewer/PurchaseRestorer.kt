/*
 * Restores a list of Google Play Billing purchases through a shared BillingManager. Each purchase
 * is first recorded in the manager's pendingProducts, so a purchase already there is skipped,
 * including one added by an earlier run with the same manager. A purchased item is then routed by
 * its first product ID either to the manager's consumable handling or to a receipt save on the
 * server. The receipt save sets the manager's loadingStatus to LOADING and passes the network
 * result, with the order ID, to a SubscriptionPurchaseObserver.
 */
package app.viewer

import app.db.persistent.logDebug
import app.network.NetworkManager
import app.network.ResultStatus
import app.repository.ResponseMapper5
import app.repository.SaveSubscriptionReceiptCall
import com.android.billingclient.api.Purchase
import org.json.JSONObject

class PurchaseRestorer(
    private val purchases: List<Purchase>,
    private val handler: BillingManager,
) {

    /**
     * Handles each of [purchases] once: purchased consumable products go to the consumable flow,
     * subscription products are sent to the server.
     */
    suspend fun restore() {
        for (purchase in purchases) {
            purchase.toString()
            // Matching uses Purchase equality against every entry, so the same purchase is never
            // handled twice.
            if (handler.pendingProducts.any { it == purchase }) {
                continue
            }
            handler.pendingProducts.add(purchase)
            // State 1 is PurchaseState.PURCHASED; the checks run in order, inAppProducts then
            // containsProduct then isProductAvailable, and only the first product ID is looked at.
            if (purchase.purchaseState == 1) {
                val handled = handler.inAppProducts.any { product -> product.productId == purchase.products.first() }
                if (handled) {
                    BillingManager.handleConsumablePurchase(handler, purchase)
                    continue
                }
                if (handler.containsProduct(purchase.products.first())) {
                    handleNonConsumable(handler, purchase)
                    continue
                }
                if (handler.isProductAvailable(purchase.products.first())) {
                    BillingManager.handleConsumablePurchase(handler, purchase)
                }
                continue
            }
            // State 2 is PurchaseState.PENDING; such a purchase is only marked in pendingProducts.
            if (purchase.purchaseState == 2) {
                purchase.products.toString()
                continue
            }
        }
    }

    private fun handleNonConsumable(
        handler: BillingManager,
        purchase: Purchase,
    ) {
        logDebug("handleNonConsumablePurchasesAsync called")
        logDebug("handleNonConsumablePurchasesAsync it is $purchase")
        // If originalJson is not valid JSON or lacks a key, the method returns before any request,
        // and the purchase stays in pendingProducts.
        val productId = runCatching { JSONObject(purchase.originalJson).getString("productId") }.getOrNull() ?: return
        val orderId = runCatching { JSONObject(purchase.originalJson).getString("orderId") }.getOrNull() ?: return
        val subscriptionResult = NetworkManager.request(
            SaveSubscriptionReceiptCall(
                productId,
                purchase.originalJson,
                purchase.signature,
                null,
            ) as suspend () -> Any?,
            ResponseMapper5.receiptSubscriptionSave,
        )

        val status = handler.loadingStatus
        handler.liveDataBinder.observe(status)
        status.value = ResultStatus.LOADING
        // observeForever keeps the observer attached after this method returns.
        subscriptionResult.observeForever(SubscriptionPurchaseObserver(handler, subscriptionResult, purchase, orderId))
    }
}
