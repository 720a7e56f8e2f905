package androidx.media3.extractor.mp4

import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.db.persistent.toMediatorLiveData
import app.network.LoadingInfo
import app.network.NetworkManager
import app.repository.GetTopMainCall
import app.repository.SwitchedLambda
import app.ui.toppage.TopMainFragment
import app.viewmodel.FunctionObserver

/** TopMainFragment's pull-to-refresh (an app class filed under this package name). */
class TopMainRefreshListener(private val fragment: TopMainFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val viewModel = fragment.viewModel
        // Unlike onCreate, a refresh asks the server even when the repository holds a response;
        // the result reaches the list the same way.
        val loadingInfo = MutableLiveData<LoadingInfo<*>>()
        NetworkManager.request(
            GetTopMainCall(1, null) as suspend () -> Any?,
            SwitchedLambda(viewModel.topMainRepository, 4),
            loadingInfo
        )
        viewModel.purchaseRepository.observe(loadingInfo.toMediatorLiveData())
        viewModel.blockListLiveData.addSource(loadingInfo, FunctionObserver(6, SwitchedLambda(viewModel, 27) as (Any?) -> Unit))
        fragment.rankingTabViewModel.load(false)
    }
}
