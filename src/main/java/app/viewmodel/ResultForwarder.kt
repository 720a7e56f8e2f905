package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.network.LoadingInfo
import app.network.ResultStatus

/**
 * Once [source] has left the loading state, detaches it from [result] and marks
 * [result] as successful. Both kinds behave the same.
 */
class ResultForwarder(
    val result: MediatorLiveData<LoadingInfo<Unit>>,
    val source: MutableLiveData<*>,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(merged: Any?): Any? = when (kind) {
        0 -> {
            val info = merged as LoadingInfo<*>
            if (info.status != ResultStatus.LOADING) {
                // Detaching first stops later emissions from reaching this callback. Every
                // non-loading status, errors included, ends as SUCCESS with Unit.
                result.removeSource(source)
                result.value = LoadingInfo(ResultStatus.SUCCESS, Unit, null)
            }
            Unit
        }
        else -> {
            val info = merged as LoadingInfo<*>
            if (info.status != ResultStatus.LOADING) {
                result.removeSource(source)
                result.value = LoadingInfo(ResultStatus.SUCCESS, Unit, null)
            }
            Unit
        }
    }
}
