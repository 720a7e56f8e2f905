package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.network.LoadingInfo
import app.network.ResultStatus

/**
 * MultiCaseLambda's case 26, moved out for the notice list: once the request has finished, its
 * list becomes the view model's result and the request is detached.
 */
class ResultListForwarder(
    private val viewModel: ResultViewModel,
    private val capture: LiveData<*>
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
                val state = p1 as LoadingInfo<*>
                if (state.status != ResultStatus.LOADING) {
                    val viewModel = this.viewModel
                    viewModel.resultLiveData.removeSource(capture)
                    (viewModel.resultLiveData as MediatorLiveData<Any?>).value = state.data
                }
                }
}
