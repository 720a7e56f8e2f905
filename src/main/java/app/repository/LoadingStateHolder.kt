/*
 * Holds one MutableLiveData of LoadingInfo and fills it from NetworkManager requests. It exposes
 * that LiveData under three names, and all three are the same object. clear() resets it according
 * to type, and the two prepend methods seed a list from the current data before requesting more
 * history.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import component.Callback
import app.data.history.PlanType
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResultStatus

class LoadingStateHolder(val type: Int) : Callback {

    /**
     * Type 0 resets to LOADING. Every other type, including unknown ones, resets to SUCCESS with
     * no data.
     */
    override fun clear() {
        when (type) {
            0 -> this.dataLive.value = LoadingInfo(ResultStatus.LOADING, null, null)
            1 -> this.dataLive.value = LoadingInfo(ResultStatus.SUCCESS, null, null)
            2 -> this.dataLive.value = LoadingInfo(ResultStatus.SUCCESS, null, null)
            else -> this.dataLive.value = LoadingInfo(ResultStatus.SUCCESS, null, null)
        }
    }

    @JvmField
    val dataLive = MutableLiveData<LoadingInfo<*>>()

    val liveData: LiveData<LoadingInfo<*>> = dataLive
    @JvmField
    val dataLiveAlias: LiveData<LoadingInfo<*>> = dataLive

    /** The subscription views call getPassLive under this name. */
    fun loadAssetLive(id: Int, assetType: PlanType): LiveData<LoadingInfo<*>> = getPassLive(id, assetType)

    /**
     * Unlike the prepend methods, this returns the LiveData created by NetworkManager.request
     * instead of writing to dataLive.
     */
    fun getPassLive(id: Int, assetType: PlanType): LiveData<LoadingInfo<*>> {
        return NetworkManager.request(
            GetSubscriptionInfoCall(id, assetType, null) as suspend () -> Any?,
            ResponseMapper5.subscriptionInfo
        )
    }


    fun prependNewerItems(
        pointType: Int
    ) {
        // Copies the first min(pointType, size) entries of the current list. For example,
        // pointType 20 with 5 loaded items seeds 5. If there is no value or the data is null, the
        // seed stays empty.
        val location = mutableListOf<Any?>()
        this.dataLive.value?.let {
            val list = it.data as List<Any?>?
            list?.let { s ->
                location.addAll(0, s.subList(0, minOf(pointType, s.size)))
            }

        }
        NetworkManager.request(GetPointHistoryListCall(pointType, null) as suspend () -> Any?, FlowListAppender(location, pointType, 3), this.dataLive)
    }

    fun prependOlderItems(
        pointType: Int
    ) {
        val location = mutableListOf<Any?>()
        this.dataLive.value?.let {
            val list = it.data as List<Any?>?
            list?.let { s ->
                location.addAll(0, s.subList(0, minOf(pointType, s.size)))
            }
        }
        // Uses the same seeding as prependNewerItems, but with the subscription history call and 4
        // instead of 3 as the appender's third argument.
        NetworkManager.request(GetSubscriptionHistoryListCall(pointType, null) as suspend () -> Any?, FlowListAppender(location, pointType, 4), this.dataLive)
    }

}
