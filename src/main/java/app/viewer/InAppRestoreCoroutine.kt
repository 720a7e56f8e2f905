/*
 * Refreshes in-app product details for the given ids, then queries in-app purchases.
 */
package app.viewer

import com.android.billingclient.api.BillingClient
import java.util.ArrayList

internal suspend fun BillingManager.restoreInAppPurchases(productIds: ArrayList<String>) {
    queryProductDetails(BillingClient.ProductType.INAPP, productIds)
    queryPurchases(BillingClient.ProductType.INAPP)
}
