/*
 * Watches the upload of a one-time purchase receipt and finishes the purchase once the result is
 * terminal. On success or failure it ends the loading state, detaches itself and drops the
 * purchase from the pending list. Only a server success for the same transaction id then runs the
 * purchase callback, consumes the purchase through BillingTopicCallback and sends an Adjust
 * revenue event.
 */
package app.viewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ReceiptPointAndroidSaveResponse
import ui.extensions.AppUtils as AppContextHolder
import app.network.LoadingInfo
import app.network.ResultStatus

class OneTimePurchaseObserver(
    val manager: BillingManager,
    val source: LiveData<*>,
    val purchase: Purchase,
    val transactionId: String,
    val topicName: String
) : Observer<Any?> {

    override
    fun onChanged(value: Any?) {

        val event = value as LoadingInfo<ReceiptPointAndroidSaveResponse?>

        var status: ResultStatus? = event.status
        when (status) {
            // Other statuses leave the observer attached, so a later emission can still finish the
            // flow.
            ResultStatus.SUCCESS, ResultStatus.FAILURE -> {
                manager.loadingStatus.postValue(ResultStatus.SUCCESS)
                source.removeObserver(this)
                manager.pendingProducts.remove(purchase)

                event.data?.let {
                    if (it.status == "success" && it.processedTransactionId == transactionId) {
                        manager.purchaseCallback?.invoke()
                        // The callback is cleared so that it runs at most once.
                        manager.purchaseCallback = null

                        val consumeParams = ConsumeParams
                            .newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()

                        // onComplete is the only code that reads topicType, and this consume path
                        // never calls it; topicName supplies the product id used to pick the
                        // alert.
                        manager.playStoreBillingClient.consumeAsync(consumeParams, BillingTopicCallback(topicName, 0))


                        val details = manager.inAppProducts.find { products ->
                            products.productId == purchase.products.first()
                        }

                        // 送信
                        val price = details?.oneTimePurchaseOfferDetails?.priceAmountMicros
                            ?.let { it.toDouble() / 1000000 } ?: 0.0

                        // The price is micros divided by one million, e.g. 1,200,000,000 gives
                        // 1200.0; with no matching product or offer the revenue is 0.0 in JPY.
                        val currencyCode = details?.oneTimePurchaseOfferDetails?.priceCurrencyCode
                            ?: "JPY"

                        val adEvent = AdjustEvent(
                            AppContextHolder.getMageApplication().resources.getString(R.string.adjust_event_token_purchase)
                        )
                        adEvent.setRevenue(price, currencyCode)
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
