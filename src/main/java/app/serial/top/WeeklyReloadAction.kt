package app.serial.top

import androidx.lifecycle.MutableLiveData
import app.db.persistent.toMediatorLiveData
import app.network.LoadingInfo
import app.network.NetworkManager
import app.repository.RalmeTixCall
import app.repository.SwitchedLambda
import app.viewer.ForwardingObserver
import app.viewmodel.ResultForwardLambda

/** The serials tab's reload (was kind 11 of app.pager.ActionLambda): the week again, and what was read. */
class WeeklyReloadAction(private val fragment: SerialTopFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val repository = viewModel.weeklyRepository
        // A new LiveData per call carries this request's result. It is fed to both the
        // status registry and the weekly list.
        val request = MutableLiveData<LoadingInfo<*>?>()
        NetworkManager.request(
            RalmeTixCall(1, null) as suspend () -> Any?,
            SwitchedLambda(repository, 2),
            request,
        )
        // The request has already started. A LiveData keeps its latest value, so a result
        // that arrives before these sources are added is still delivered.
        viewModel.statusObserverRegistry.observe(request.toMediatorLiveData())
        @Suppress("UNCHECKED_CAST")
        viewModel.weeklyList.addSource(request, ForwardingObserver(28, ResultForwardLambda(viewModel, request, 1) as (Any?) -> Unit))
        // This load starts at once and does not wait for the weekly result.
        fragment.viewModel.loadAllTitles()
    }
}
