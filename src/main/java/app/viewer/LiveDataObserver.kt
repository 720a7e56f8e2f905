/*
 * Dispatches LiveData changes to one of four behaviours picked by kind, and the untyped target and
 * extra fields hold a different type for each kind. Kinds 0 to 2 read a LoadingInfo, detach
 * themselves once SUCCESS or FAILURE arrives, and ignore any other status. Kind 3, which the
 * second constructor always sets, detaches an observer held in a Ref when a predicate accepts the
 * value.
 */
package app.viewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.network.LoadingInfo
import app.network.ResultStatus
import app.util5.HierarchicalState
import com.android.billingclient.api.BillingClient
import com.calvotor.mage2.generated.model.GetShopListResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.extensions.AppUtils

// LiveData#observe() 内部コールバックのディスパッチャ
class LiveDataObserver : Observer<Any?> {

    val kind: Int
    val data: LiveData<Any?>
    val target: Any?
    val extra: Any?

    constructor(data: LiveData<Any?>, target: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.data = data
        this.target = target
        this.extra = extra
    }

    /**
     * Always builds kind 3, with target as the predicate and extra as the Ref holding the observer
     * to remove.
     */
    constructor(target: (Any?) -> Boolean, data: LiveData<Any?>, extra: Ref.ObjectRef<Any?>) {
        this.kind = 3
        this.target = target
        this.data = data
        this.extra = extra
    }

    override fun onChanged(o: Any?) {
        // The local names fit only kind 0. Their real types depend on kind: target is a
        // ViewerState for 0, a MutableList for 1, a MutableLiveData for 2 and a predicate for 3.
        val errorData = this.data
        val callback = this.extra
        val viewerState = this.target

        when (kind) {
            0 -> {
                val loadingInfo = o as LoadingInfo<*>
                val onFailure = callback as () -> Any?
                when (loadingInfo.status) {
                    ResultStatus.SUCCESS -> {
                        errorData.removeObserver(this)

                        // A null or false result counts as failure and runs the extra callback;
                        // only true dispatches event 6 to the button updater.
                        if (loadingInfo.data as Boolean? ?: false) {
                            val queue = (viewerState as ViewerState).buttonUpdater
                            if (!queue.isDisposed) {
                                (queue.state as HierarchicalState).dispatch(queue, 6, null)
                            }
                        } else {
                            onFailure()
                        }
                    }
                    ResultStatus.FAILURE -> {
                        errorData.removeObserver(this)
                        onFailure()
                    }
                    else -> {}
                }
            }
            1 -> {
                val loadingInfo = o as LoadingInfo<*>
                when (loadingInfo.status) {
                    // Both statuses are handled alike. The observer detaches, and a list carried
                    // in FAILURE info is still processed.
                    ResultStatus.SUCCESS, ResultStatus.FAILURE -> {
                        errorData.removeObserver(this)

                        // A null list returns after detaching, so no product query runs.
                        val shopList = loadingInfo.data as List<GetShopListResponse>? ?: return
                        val list = viewerState as MutableList<String>
                        // Product ids of every point asset in every shop are appended to target's
                        // list, and existing entries are kept.
                        shopList.forEach { for (item in it.pointAssetList) { list.add(item.productId) } }
                        // This cast requires target to be an ArrayList, not just any MutableList.
                        val productIds = list as ArrayList<String>
                        val billingManager = callback as BillingManager
                        // The product query runs on Main through the application scope.
                        AppUtils.getMageApplication().appScope.launch(Dispatchers.Main) {
                            billingManager.queryProductDetails(BillingClient.ProductType.INAPP, productIds)
                        }
                    }
                    else -> {}
                }
            }
            2 -> {
                val loadingInfo = o as LoadingInfo<*>
                val resultData = viewerState as MutableLiveData<ResultStatus>
                when (loadingInfo.status) {
                    ResultStatus.SUCCESS -> {
                        errorData.removeObserver(this)
                        resultData.value = ResultStatus.SUCCESS
                    }
                    ResultStatus.FAILURE -> {
                        (callback as (Any?) -> Any?).invoke(false)
                        errorData.removeObserver(this)
                        resultData.value = ResultStatus.SUCCESS
                    }
                    else -> {}
                }
            }
            else -> {
                // 条件を満たしたら、参照先に保持されたオブザーバを外す
                if ((viewerState as (Any?) -> Boolean).invoke(o)) {
                    // The observer removed is whichever one the Ref holds at the time of this
                    // call.
                    errorData.removeObserver((callback as Ref.ObjectRef<*>).element as Observer<Any?>)
                }
            }
        }
    }
}
