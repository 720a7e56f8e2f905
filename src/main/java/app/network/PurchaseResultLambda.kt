package app.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.viewmodel.PurchaseViewModel

/**
 * MultiCaseLambda's last case (caseId 29), the one PurchaseViewModel hands its ranking loads to:
 * forwards each non-null list into the view model's result and drops the source once it has
 * finished loading.
 */
class PurchaseResultLambda(
    @JvmField val receiver: PurchaseViewModel,
    @JvmField val capture: LiveData<*>
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
                val loadingInfo = p1 as LoadingInfo<*>
                val viewModel = receiver
                if (loadingInfo.status != ResultStatus.LOADING) {
                    viewModel.resultLiveData.removeSource(capture)
                }
                val list = loadingInfo.data as List<*>?
                if (list != null) {
                    // PurchaseViewModel keeps no page cache, so there is nothing to clear here.
                    (viewModel.resultLiveData as MediatorLiveData<Any?>).setValue(list)
                }
                return Unit
    }
}
