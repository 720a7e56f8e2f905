package app.network

import androidx.lifecycle.LiveData
import app.viewmodel.FavoriteViewModel

/**
 * A result hand-over that ForwardingObserver wraps; kind 21 is FavoriteViewModel.observeResult's:
 * once the pinned titles stored on the device have loaded, they become the view model's result and
 * the load is detached.
 */
class ResultUpdateLambda(
    private val kind: Int,
    private val target: Any,
    private val data: LiveData<*>
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val info = value as LoadingInfo<*>? ?: return
        if (info.status == ResultStatus.LOADING) return
        val viewModel = target as FavoriteViewModel
        viewModel.resultSource.removeSource(data)
        if (info.status == ResultStatus.SUCCESS) viewModel.resultSource.value = info.data as List<Nothing>? ?: emptyList()
    }
}
