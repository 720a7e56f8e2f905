/*
 * Receives the billing library's product details response and resumes a waiting coroutine with the
 * outcome. On an OK response each product is appended to the manager's in-app or subscription
 * list, both lists are logged, and the continuation resumes with true. Any other response code
 * logs the debug message and resumes with false.
 */
package app.data

import android.util.Log
import app.db.persistent.logDebug
import app.util.AppUtils
import app.viewer.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The billing callback (moved out of BillingDetailsListener): root is the BillingManager,
 * continuation a Continuation<Boolean> and productType a String.
 */
class ProductDetailsHandler : ProductDetailsResponseListener {

    @JvmField
    val root: Any?

    @JvmField
    var continuation: Any? = null

    @JvmField
    var productType: Any? = null

    constructor(root: Any?, continuation: Any?, productType: Any?) {
        this.root = root
        this.continuation = continuation
        this.productType = productType
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        val responseCode = billingResult.responseCode
        @Suppress("UNCHECKED_CAST")
        val resultContinuation = continuation as Continuation<Boolean>?
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            val manager = root as BillingManager
            // Products are appended to the manager's existing lists; nothing here clears them
            // first.
            for (product in productDetailsList) {

                // Only the INAPP product type goes to the in-app list; any other value, including
                // null, goes to the subscription list.
                if (productType as String? == BillingClient.ProductType.INAPP) {
                    manager.inAppProducts.add(product)
                } else {
                    manager.subscriptionProducts.add(product)
                }
            }

            val logTextFor = "productInAppDetailsList" + " for " + manager.inAppProducts
            logDebug(logTextFor)

            val logTextFor2 = "productSubsDetailsList" + " for " + manager.subscriptionProducts
            logDebug(logTextFor2)
            // The continuation must be set and resumed only once; a null continuation throws here,
            // and a second response to the same continuation would fail because a continuation
            // cannot be resumed twice.
            resultContinuation!!.resume(true)
        } else {
            AppUtils.logMessage(
                Log.ERROR,
                billingResult.debugMessage,
                " ",
                "BillingManager"
            )
            resultContinuation!!.resume(false)
        }
    }
}
