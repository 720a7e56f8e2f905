/*
 * A toolbar fragment that shows notices in Compose and starts loading the notice list once its
 * view is created. Its ResultViewModel lives in an owner resolved lazily from an
 * ActivityStoreProvider, and the store, creation extras and factory are all read from that same
 * lazy owner. onViewCreated seeds a LiveData with LOADING, passes it to NetworkManager for the
 * fetch, and then forwards its updates to the view model's content repository and result LiveData.
 */
package profile

import app.webview.BaseToolbarFragment
import analytics.AnalyticsEvent
import app.dialog.ActivityStoreProvider
import app.ui.episode.CallbackInvoker
import app.network.NetworkManager
import app.network.LoadingInfo as Resource
import app.viewmodel.ResultListForwarder
import app.network.ResultStatus
import app.viewer.ForwardingObserver
import app.db.persistent.toMediatorLiveData
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvotor.mage2.R
import app.repository.NoticeListFetcher
import app.repository.ResponseMapper5
import app.viewmodel.ResultViewModel

class NoticeFragment : BaseToolbarFragment() {
    override val displayMode = 3
    val viewModelLazy: Lazy<ResultViewModel>

    init {
        val ownerProducer = ActivityStoreProvider(this, 11)
        val ownerLazy: Lazy<ViewModelStoreOwner> =
            lazy(LazyThreadSafetyMode.NONE, CallbackInvoker(4, ownerProducer)) as Lazy<ViewModelStoreOwner>
        // Creation is deferred until viewModelLazy.value is first read, in onViewCreated or in the
        // Compose content.
        viewModelLazy = createViewModelLazy(
            ResultViewModel::class,
            ViewModelStoreLambda(ownerLazy, 3),
            StoreOwnerCreationExtras(ownerLazy),
            FragmentViewModelFactory(this, ownerLazy),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle, the fragment's view
            // lifecycle, is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ComposeContentLambda(this@NoticeFragment, 1).Content() }
        }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        interaction?.setTitle(resources.getString(R.string.toolbar_title_notice))
        val viewModel = viewModelLazy.value
        val data = MutableLiveData<Resource<Any>>()
        // LOADING is set before the request, so observers see loading first.
        data.value = Resource(ResultStatus.LOADING, null, null)
        NetworkManager.request(NoticeListFetcher(1, null) as suspend () -> Any?, ResponseMapper5.noticeList, data as MutableLiveData<in Resource<Nothing>>)
        val mediator = data.toMediatorLiveData()
        viewModel.contentRepository.observe(mediator)
        val resultLiveData = viewModel.resultLiveData
        val forwarder = ResultListForwarder(viewModel, data)
        // The same source also feeds resultLiveData, with each update passed through
        // ResultListForwarder.
        resultLiveData.addSource(data, ForwardingObserver(23, forwarder))
        BaseToolbarFragment.trackScreen(this, 20)
        trackEvent(AnalyticsEvent.SV_INFO_TOP, null)
    }
}
