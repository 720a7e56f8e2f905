/*
 * Wraps a Play Billing client: it connects, caches product details by type, queries owned
 * purchases, and turns purchase results into server receipt calls or error dialogs. A successful
 * connection setup calls onBillingSetupFinished, which, once per instance, starts the product load
 * through StatusLoader and a subscription purchase query. Purchase queries and purchase updates
 * both end in processPurchases, which runs PurchaseRestorer on the main dispatcher. A bought
 * consumable reaches handleConsumablePurchase, which posts its receipt and tracks the call through
 * loadingStatus. Failures are mapped to numbered codes and shown through showBillingError, and the
 * client field must be assigned before any query or connection call.
 */
package app.viewer

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.data.ProductDetailsHandler
import app.db.persistent.log
import app.db.persistent.logDebug
import app.network.NetworkManager
import app.network.ResultStatus
import app.repository.IconRepository
import app.repository.LoadingStateHolder
import app.repository.ResponseMapper5
import app.repository.SavePointReceiptCall
import app.repository.StatusObserverRegistry
import app.util.AppUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.coroutines.suspendCoroutine

/**
 * One instance is the connection, purchase-update and purchase-query listener for the client. The
 * three lists cache product details by type and are handed to ProductDetailsHandler through
 * `this`.
 */
class BillingManager(application: Application) : PurchasesUpdatedListener, BillingClientStateListener,
    PurchasesResponseListener {
    private val purchaseRepository: IconRepository
    private val productRepository: LoadingStateHolder
    /**
     * Must be assigned before connectToPlayBillingService or any query runs; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var playStoreBillingClient: BillingClient
    val liveDataBinder: StatusObserverRegistry
    /**
     * Shared by every consumable purchase: each one registers it with liveDataBinder and posts
     * LOADING to it.
     */
    val loadingStatus = MutableLiveData<ResultStatus>()
    internal val inAppProducts = ArrayList<ProductDetails>()
    internal val subscriptionProducts = ArrayList<ProductDetails>()
    val pendingProducts = ArrayList<Purchase>()
    /**
     * Guards onBillingSetupFinished so the product load and subscription query run only on the
     * first successful setup, not again after a reconnect.
     */
    private var setupFinished = false
    var purchaseCallback: (() -> Unit)? = null

    /**
     * Reads the three holders from the application's analyticsTracker, so
     * MageApplication.mageApplication must be set before a manager is built.
     */
    init {
        this.productRepository = MageApplication.mageApplication.analyticsTracker.loadingStateHolder
        this.purchaseRepository = MageApplication.mageApplication.analyticsTracker.iconRepository
        this.liveDataBinder = MageApplication.mageApplication.analyticsTracker.statusObserverRegistry
    }

    /**
     * Returns true at once if the product is cached as in-app; otherwise it returns whatever
     * queryProductDetails resumes with, without rechecking the cache afterward.
     */
    suspend fun isProductAvailable(productId: String): Boolean {
        if (inAppProducts.any { it.productId == productId }) return true
        return queryProductDetails(BillingClient.ProductType.INAPP, listOf(productId))
    }

    /**
     * Unlike isProductAvailable, this ignores the query's own result and checks the subscription
     * cache again afterward, so true means the product is now in the cache.
     */
    internal suspend fun containsProduct(productId: String): Boolean {
        if (subscriptionProducts.any { it.productId == productId }) return true
        queryProductDetails(BillingClient.ProductType.SUBS, listOf(productId))
        return subscriptionProducts.any { it.productId == productId }
    }

    suspend fun getSubscriptionBillingPeriod(productId: String): String? {
        // Runs the lookup in the app scope and joins it, so the cache has been filled, if at all,
        // before it is read below.
        MageApplication.mageApplication.appScope.launch(Dispatchers.Default) {
            containsProduct(productId)
        }.join()
        // Billing period of the free (trial) phase of the first offer
        val period = subscriptionProducts
            .firstOrNull { it.productId == productId }
            ?.subscriptionOfferDetails
            ?.firstOrNull()
            ?.pricingPhases
            ?.pricingPhaseList
            ?.firstOrNull { it.priceAmountMicros == 0L }
            ?.billingPeriod
        // Null when the product isn't cached, has no offers, or its first offer has no zero-price
        // phase; e.g. a first offer whose phases are free P1W then paid P1M yields P1W.
        return period
    }

    // Query BillingClient for products available to the user.
    suspend fun queryProductDetails(productType: String, productIds: List<String>): Boolean {
        // An empty list returns false without contacting the client.
        if (productIds.isEmpty()) return false
        val params = QueryProductDetailsParams
            .newBuilder()
            .setProductList(
                productIds.map {
                    QueryProductDetailsParams.Product
                        .newBuilder()
                        .setProductId(it)
                        .setProductType(productType)
                        .build()
                }
            )
            .build()

        // Suspends until ProductDetailsHandler resumes the continuation; that handler receives
        // this manager and the product type, which is how results reach the caches.
        return suspendCoroutine<Boolean> { cont ->
            playStoreBillingClient.queryProductDetailsAsync(
                params,
                ProductDetailsHandler(this, cont, productType)
            )
        }
    }

    /**
     * Results arrive in onQueryPurchasesResponse because this manager is passed as the listener.
     */
    fun queryPurchases(productType: String) {
        // Subscriptions are checked for feature support first; in-app queries go straight to
        // queryPurchasesAsync.
        if (productType == BillingClient.ProductType.SUBS) {
            val subscriptionResult = playStoreBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
            when (subscriptionResult.responseCode) {
                // A dropped connection starts a reconnect, but the query is not retried here; the
                // user sees code 12, shown as -6012.
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                    connectToPlayBillingService()
                    showBillingError(12, "")
                    return
                }
                BillingClient.BillingResponseCode.OK -> {}
                else -> {
                    AppUtils.logMessage(
                        Log.WARN,
                        "isSubscriptionSupported() error: ${subscriptionResult.debugMessage}",
                        " ",
                        "BillingManager"
                    )
                    // Any other non-OK result logs a warning and shows the same -6012 code without
                    // querying.
                    showBillingError(12, "")
                    return
                }
            }
        }
        playStoreBillingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(productType).build(),
            this
        )
    }

    private fun handleConsumablePurchase(purchase: Purchase) {
        logDebug("handleConsumablePurchasesAsync called")
        logDebug("handleConsumablePurchasesAsync it is $purchase")
        // Both fields are read from the raw purchase JSON; invalid JSON or a missing key returns
        // without any server call or status change.
        val productId = runCatching { JSONObject(purchase.originalJson).getString("productId") }.getOrNull()
            ?: return
        val token = runCatching { JSONObject(purchase.originalJson).getString("purchaseToken") }.getOrNull()
            ?: return

        // The receipt call gets the product id, the original JSON and the signature.
        val call = NetworkManager.request(
            SavePointReceiptCall(productId, purchase.originalJson, purchase.signature, null) as suspend () -> Any?,
            ResponseMapper5.receiptPointSave
        )
        val status = loadingStatus
        // Registers loadingStatus with the registry and marks it LOADING before the request is
        // observed.
        liveDataBinder.observe(status)
        status.postValue(ResultStatus.LOADING)
        // The observer gets the call itself along with the purchase, token and product id, so it
        // can act on the server response for this purchase.
        call.observeForever(
            OneTimePurchaseObserver(this, call, purchase, token, productId)
        )
    }

    fun connectToPlayBillingService() {
        // A connection is only started while the client does not report ready.
        if (!playStoreBillingClient.isReady) {
            try {
                playStoreBillingClient.startConnection(this)
            } catch (e: IllegalStateException) {
                AppUtils.logMessage(Log.ERROR, "connectToPlayBillingService ${e.message}", " ", "BillingManager")
            }
        }
    }

    fun processPurchases(purchases: List<Purchase>) {
        logDebug("processPurchases called")
        logDebug("processPurchases newBatch content $purchases")
        // Restoration runs on the main dispatcher, whatever thread the billing callback arrived
        // on.
        MageApplication.mageApplication.appScope.launch(Dispatchers.Main) {
            PurchaseRestorer(purchases, this@BillingManager).restore()
        }
    }

    fun hasProducts(productType: String): Boolean {
        // Any type other than INAPP or SUBS reports false.
        return when (productType) {
            BillingClient.ProductType.INAPP -> inAppProducts.isNotEmpty()
            BillingClient.ProductType.SUBS -> subscriptionProducts.isNotEmpty()
            else -> false
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // A non-OK result leaves setupFinished false, so a later successful setup still runs the
        // load.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !setupFinished) {
            setupFinished = true
            // The store is asked for the packs of every shop list (StatusLoader).
            val productIds = arrayListOf<String>()
            MageApplication.mageApplication.appScope.launch(Dispatchers.Main,
                block = StatusLoader(this, productIds, null) as suspend CoroutineScope.() -> Unit)
            // Runs right after launching the load, without waiting for it.
            queryPurchases(BillingClient.ProductType.SUBS)
        }
    }

    override fun onBillingServiceDisconnected() {
        // Reconnects immediately; connectToPlayBillingService does nothing if the client already
        // reports ready.
        connectToPlayBillingService()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        logDebug("onPurchasesUpdated")
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> showBillingError(10, "")
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                showBillingError(9, "")
                connectToPlayBillingService()
            }
            // OK with a null list does nothing.
            BillingClient.BillingResponseCode.OK -> purchases?.let { processPurchases(it) }
            // Network error
            12 -> showBillingError(13, "")
            // Each response code maps to its own displayed code; for example, ITEM_UNAVAILABLE
            // calls showBillingError(4) and the dialog shows -6004.
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> showBillingError(3, "")
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> showBillingError(4, "")
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> showBillingError(5, "")
            BillingClient.BillingResponseCode.ERROR -> showBillingError(6, "")
            // An already-owned item triggers a fresh query of both types, so owned purchases go
            // through processPurchases again instead of showing an error dialog.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                logDebug(billingResult.debugMessage)
                queryPurchases(BillingClient.ProductType.INAPP)
                queryPurchases(BillingClient.ProductType.SUBS)
            }
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> showBillingError(8, "")
            else -> {
                val debugMsg = billingResult.debugMessage
                log(Log.INFO, "BillingManager", debugMsg)
            }
        }
    }

    companion object {
        /** The receipt of a bought point pack is sent to the server ([PurchaseRestorer]'s form). */
        internal fun handleConsumablePurchase(manager: BillingManager, purchase: Purchase) = manager.handleConsumablePurchase(purchase)

        internal fun showBillingError(errorCode: Int, errorMessage: String) {
            // An empty message falls back to the generic billing error string.
            val message = if (errorMessage == "") {
                MageApplication.mageApplication.resources.getString(R.string.billing_error_message)
            } else errorMessage
            val res = MageApplication.mageApplication.resources
            // Error codes 1..14 are shown as -6001..-6014
            val errorCodeValue = when (errorCode) {
                1 -> -6001
                2 -> -6002
                3 -> -6003
                4 -> -6004
                5 -> -6005
                6 -> -6006
                7 -> -6007
                8 -> -6008
                9 -> -6009
                10 -> -6010
                11 -> -6011
                12 -> -6012
                13 -> -6013
                14 -> -6014
                else -> throw NullPointerException()
            }
            // The message and the signed code fill the error_59000_message format; for example,
            // showBillingError(13, "") shows the generic message with -6013.
            val formattedMessage = res.getString(R.string.error_59000_message, message, errorCodeValue)
            val title = MageApplication.mageApplication.resources.getString(R.string.error_title_error_occur)
            // Posted through DialogMessages under the error title.
            DialogMessages.postAlert(title, formattedMessage)
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: List<Purchase>) {
        // The list is passed on whatever the result code is, for both purchase types.
        processPurchases(purchaseList)
    }
}
