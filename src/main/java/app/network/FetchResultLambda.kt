package app.network

import androidx.lifecycle.MutableLiveData
import app.repository.IdCacheDataSource

/**
 * The two cases of [MultiCaseLambda] that hand a fetch result on: case 2 maps local data into a
 * LoadingInfo, case 3 stores a network list in the data source and maps it.
 */
class FetchResultLambda(
    @JvmField val caseId: Int,
    @JvmField val receiver: Any?,
    @JvmField val capture: Any?
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        when (caseId) {
            2 -> {
                val loadingInfo = p1 as LoadingInfo<*>
                val target = receiver as MutableLiveData<Any?>
                val data = loadingInfo.data
                // The status is not checked here. Null data always becomes FAILURE with an empty
                // message, and non-null data is mapped and reported as SUCCESS, even if it arrived
                // with LOADING or FAILURE.
                if (data == null) {
                    target.postValue(LoadingInfo<Any?>(ResultStatus.FAILURE, null, ""))
                } else {
                    val mapped = (capture as (Any?) -> Any?).invoke(data)
                    target.postValue(LoadingInfo<Any?>(ResultStatus.SUCCESS, mapped, null))
                }
                return Unit
            }

            3 -> {
                val dataSource = receiver as IdCacheDataSource
                // The list is stored in the data source before the callback runs, so the callback
                // already sees it stored.
                val list = dataSource.toList(p1)
                dataSource.putAll(list)
                return (capture as (Any?) -> Any?).invoke(list)
            }
        }
        return Unit
    }
}
