package app.viewmodel

import androidx.lifecycle.LiveData
import app.network.LoadingInfo
import app.network.ResultStatus

/**
 * The point shop's list observer (kind 2): hands each loaded shop list to the view model's
 * mediator, and drops the request's source once it has finished loading.
 */
class EpisodeCallback(private val kind: Int, private val viewModel: AssetListViewModel, private val source: LiveData<*>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val info = value as LoadingInfo<*>? ?: return
        if (info.status != ResultStatus.LOADING) viewModel.mediator.removeSource(source)
        info.data?.let { viewModel.mediator.value = it }
    }
}
