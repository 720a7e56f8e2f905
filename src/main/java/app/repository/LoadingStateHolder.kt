package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contract.Resettable
import app.model.AssetType
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResultStatus

class LoadingStateHolder(val type: Int) : Resettable {

    override fun reset() {
        // Type 0 resets to a LOADING info; every other type resets to SUCCESS with no data.
        when (type) {
            0 -> this.dataLive.l(LoadingInfo(ResultStatus.LOADING, null, null))
            1 -> this.dataLive.l(LoadingInfo(ResultStatus.SUCCESS, null, null))
            2 -> this.dataLive.l(LoadingInfo(ResultStatus.SUCCESS, null, null))
            else -> this.dataLive.l(LoadingInfo(ResultStatus.SUCCESS, null, null))
        }
    }

    val dataLive = MutableLiveData<LoadingInfo<*>>()

    /**
     * Read-only view of dataLive for observers.
     */
    val liveData: LiveData<LoadingInfo<*>> = dataLive

    fun getPassLive(id: Int, assetType: AssetType): LiveData<LoadingInfo<*>> {
        return NetworkManager.request(
            AssetInfoCall(id, assetType),
            AssetInfoMapper.INSTANCE
        )
    }


    fun prependNewerItems(
        pointType: Int
    ) {
        // With no current data, location stays empty and the request is still made.
        val location = mutableListOf<Any?>()
        this.dataLive.d()?.let {
            val list = it.data as List<Any?>?
            list?.let { s ->
                location.addAll(0, s.subList(0, pointType))
            }

        }
        NetworkManager.request(NewerItemsCall(pointType), ItemListMerger(location, pointType, 3), this.dataLive)
    }

    fun prependOlderItems(
        pointType: Int
    ) {
        // Same as prependNewerItems but for older items, using merger type 4.
        val location = mutableListOf<Any?>()
        this.dataLive.d()?.let {
            val list = it.data as List<Any?>?
            list?.let { s ->
                location.addAll(0, s.subList(0, pointType))
            }
        }
        NetworkManager.request(OlderItemsCall(pointType), ItemListMerger(location, pointType, 4), this.dataLive)
    }

}
