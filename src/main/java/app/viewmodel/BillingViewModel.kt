/*
 * Owns one Play Billing connection for the ViewModel's lifetime. The client is built with the
 * BillingManager as its purchase listener, connected at construction and closed in onCleared.
 * purchase stores the caller's callback on the manager and starts the product purchase on the main
 * thread. launchIfAvailable runs an action only when the manager has the product, and otherwise
 * shows a notice dialog.
 */
package app.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import app.viewer.BillingManager
import app.viewer.DialogMessages
import app.viewer.purchaseProduct
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.calvotor.mage2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.extensions.AppUtils

class BillingViewModel(application: Application) : AndroidViewModel(application) {

    val billingManager = BillingManager(application)

    init {
        val client = BillingClient.newBuilder(application.applicationContext)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .setListener(billingManager)
            .build()

        // Set before connecting, so the connection step works with this client.
        billingManager.playStoreBillingClient = client
        billingManager.connectToPlayBillingService()
    }

    public override fun onCleared() {
        billingManager.playStoreBillingClient.endConnection()
    }

    fun purchase(activity: FragmentActivity?, productId: String, callback: (() -> Unit)?) {
        // Stored before the launch so it is already in place when the manager receives the
        // purchase result.
        billingManager.purchaseCallback = callback

        val appContext = AppUtils.getMageApplication()
        // Runs in the application scope rather than viewModelScope, so clearing the ViewModel does
        // not cancel it. activity must be non-null, or the coroutine throws.
        appContext.appScope.launch(Dispatchers.Main) {
            billingManager.purchaseProduct(productId, activity!!)
        }
    }

    companion object {
        @JvmStatic
        fun launchIfAvailable(viewModel: BillingViewModel, productId: String, action: () -> Unit) {
            val manager = viewModel.billingManager
            if (manager.hasProducts(productId)) {
                action()
            } else {
                val title = AppUtils.getMageApplication().resources.getString(R.string.dialog_title_notice)
                val message = AppUtils.getMageApplication().resources.getString(R.string.billing_pending_message)
                DialogMessages.postAlert(title, message)
            }
        }
    }
}
