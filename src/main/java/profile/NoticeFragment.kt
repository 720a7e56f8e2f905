package profile

import app.webview.BaseToolbarFragment
import analytics.AnalyticsEvent
import common.LazyValueProducer
import dialog.OwnerProducer
import network.ApiRunner
import app.network.LoadingInfo as Resource
import network.ResultForwarder
import app.network.ResultStatus
import observer.LambdaObserver
import app.db.persistent.toMediatorLiveData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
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
import repository.NoticeResponseMapper
import app.viewmodel.ResultViewModel

class NoticeFragment : BaseToolbarFragment() {
    override val stepCount = 3
    val viewModelLazy: Lazy<ResultViewModel>

    init {
        val ownerProducer = OwnerProducer(this, 11)
        val ownerLazy: Lazy<ViewModelStoreOwner> =
            lazy(LazyThreadSafetyMode.NONE, LazyValueProducer(4, ownerProducer))
        // The store, extras and factory producers share one lazy owner. The ViewModel is created
        // on the first viewModelLazy.value read.
        viewModelLazy = createViewModelLazy(
            ResultViewModel::class,
            ViewModelStoreProducer(ownerLazy, 3),
            StoreOwnerCreationExtras(ownerLazy),
            FragmentViewModelFactory(this, ownerLazy),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(
                composableLambdaInstance(565860790, true, ComposeContentLambda(this@NoticeFragment, 1))
                    as @Composable () -> Unit,
            )
        }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        interaction?.setTitle(resources.getString(R.string.toolbar_title_notice))
        val viewModel = viewModelLazy.value
        val data = MutableLiveData<Resource<Any>>()
        // Seeds LOADING before the request, so the first value any observer sees is a loading
        // state.
        data.value = Resource(ResultStatus.LOADING, null, null)
        // The request writes its result into data, which the following lines connect to the
        // ViewModel.
        ApiRunner.request(NoticeListFetcher(1, null), NoticeResponseMapper.INSTANCE, data)
        val mediator = data.toMediatorLiveData()
        // The repository gets its own mediator over data. This is separate from the resultLiveData
        // source added below.
        viewModel.contentRepository.register(mediator)
        val resultLiveData = viewModel.resultLiveData
        val forwarder = ResultForwarder(26, viewModel, data)
        // Each emission of data is forwarded to the ViewModel's resultLiveData through the
        // forwarder.
        resultLiveData.addSource(data, LambdaObserver(23, forwarder))
        BaseToolbarFragment.trackScreen(this, 20)
        trackEvent(AnalyticsEvent.SV_INFO_TOP, null)
    }
}
