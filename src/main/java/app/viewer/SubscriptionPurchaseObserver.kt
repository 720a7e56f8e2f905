/*
 * Watches the upload of a subscription receipt. On any terminal status it ends the loading state,
 * detaches itself and clears the pending purchase. Only a server success for the same transaction
 * id runs and clears the purchase callback and reports revenue to Adjust. The reported price is
 * picked from the subscription's offer pricing phases.
 */
package app.viewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.Purchase
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ReceiptSubscriptionAndroidSaveResponse
import ui.extensions.AppUtils as AppContextHolder
import app.network.LoadingInfo
import app.network.ResultStatus

class SubscriptionPurchaseObserver(
    val manager: BillingManager,
    val source: LiveData<*>,
    val purchase: Purchase,
    val transactionId: String
) : Observer<Any?> {

    override
    fun onChanged(value: Any?) {
        val event = value as LoadingInfo<ReceiptSubscriptionAndroidSaveResponse?>
        var status: ResultStatus? = event.status
        when (status) {
            ResultStatus.SUCCESS, ResultStatus.FAILURE -> {
                manager.loadingStatus.postValue(ResultStatus.SUCCESS)
                // Removing the observer here means each terminal result is handled once; other
                // statuses keep the observer attached.
                source.removeObserver(this)
                manager.pendingProducts.remove(purchase)

                event.data?.let {
                    if (it.status == "success" && it.processedTransactionId == transactionId) {
                        manager.purchaseCallback?.invoke()
                        manager.purchaseCallback = null

                        // Matching uses the purchase's first product id; with no match, the
                        // revenue stays 0.0 in JPY.
                        val details = manager.subscriptionProducts.find { products ->
                            products.productId == purchase.products.first()
                        }

                        // Revenue is the first non-zero phase price, lowered by any cheaper later phase.
                        var totalPrice = 0.0
                        var currencyCode = "JPY"

                        // Phases of every offer are scanned, not only the purchased one. E.g.
                        // phases 0, 980, 1200 give 0.0, then 980 with its currency, and then keep
                        // 980. Phases 980, 0, 1200 end at 1200, because the zero phase resets the
                        // total.
                        details?.subscriptionOfferDetails?.apply {
                            this.forEach { planPriceList ->
                                planPriceList.pricingPhases.pricingPhaseList.forEach {
                                    val currentPrice = it.priceAmountMicros.toDouble() / 1000000

                                    if (totalPrice == 0.0) {
                                        totalPrice = currentPrice
                                        // The currency changes only while the total is zero, so it
                                        // follows the phase that set the current base price, even
                                        // if a cheaper later phase lowers that price.
                                        currencyCode = it.priceCurrencyCode
                                    } else {
                                        if (totalPrice > currentPrice) {
                                            totalPrice = currentPrice
                                        }
                                    }
                                }
                            }
                        }

                        val adEvent = AdjustEvent(
                            AppContextHolder.getMageApplication().resources.getString(R.string.adjust_event_token_subscription)
                        )
                        adEvent.setRevenue(totalPrice, currencyCode)
                        adEvent.setOrderId(transactionId)
                        Adjust.trackEvent(adEvent)
                    }

                }

            }
            else -> {
            }
        }
    }
}
