package app.network

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.calvotor.mage2.generated.model.GetShopListResponse

/**
 * The shop lists of every purchase filter as one answer (MultiCaseLambda's case 6, moved out):
 * [receiver] takes the merged answer, [capture] holds one shop-list request each.
 */
class ShopListMerger(private val receiver: Any?, private val capture: Any?) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        val liveDataList = capture as List<MutableLiveData<*>>
        val data =
            if (liveDataList.any { (it.value as LoadingInfo<*>?)?.status == ResultStatus.LOADING }) {
                LoadingInfo<Any?>(ResultStatus.LOADING, null, null)
            } else {
                val responses = liveDataList
                    .filter { (it.value as LoadingInfo<*>?)?.status == ResultStatus.SUCCESS }
                    .mapNotNull { (it.value as LoadingInfo<*>?)?.data as GetShopListResponse? }
                // A partial result still counts as success. For example, with three
                // sources, one SUCCESS and two FAILURE give SUCCESS with a one-element
                // list. FAILURE is reported only when no source succeeded with data.
                if (responses.isNotEmpty()) {
                    LoadingInfo<Any?>(ResultStatus.SUCCESS, responses, null)
                } else {
                    LoadingInfo<Any?>(ResultStatus.FAILURE, null, "")
                }
            }
        (receiver as MediatorLiveData<Any?>).value = data
    }
}
