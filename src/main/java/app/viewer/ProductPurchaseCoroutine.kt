/*
 * Starts a Play Billing purchase flow for one product id. It finds the product's cached details
 * first and reports a billing error if there are none.
 */
package app.viewer

import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingFlowParams
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication

internal suspend fun BillingManager.purchaseProduct(productId: String, activity: FragmentActivity) {
    // In-app products are searched first. Subscription products are searched only when
    // containsProduct reports the id.
    val detail = inAppProducts.firstOrNull { it.productId == productId }
        ?: takeIf { containsProduct(productId) }
            ?.let { subscriptionProducts.firstOrNull { it.productId == productId } }

    if (detail == null) {
        BillingManager.showBillingError(
            11,
            MageApplication.mageApplication.resources.getString(R.string.error_message_billing_no_sku)
        )
        return
    }

    // For in-app products this list is null, so no offer token is attached. For subscriptions the
    // first offer's token is used when it is non-empty.
    val offerToken = detail.subscriptionOfferDetails?.firstOrNull()?.offerToken
    val detailParams = BillingFlowParams.ProductDetailsParams.newBuilder().apply {
        setProductDetails(detail)
        if (!offerToken.isNullOrEmpty()) {
            setOfferToken(offerToken)
        }
    }.build()

    playStoreBillingClient.launchBillingFlow(
        activity,
        BillingFlowParams.newBuilder().apply {
            setProductDetailsParamsList(listOf(detailParams))
        }.build()
    )
}
