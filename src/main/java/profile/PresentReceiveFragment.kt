/*
 * A toolbar fragment for receiving a present, drawn in Compose through NoticeDetailContent in mode
 * 0. Its ItemDetailViewModel is created lazily in an owner from ActivityStoreProvider, and its
 * factory is keyed by the Int that viewBinding gets from NoticeDetailArgumentProvider. Once the
 * view exists, it observes the view model's detail data and listens for the present-receive
 * dialog's result.
 */
package profile

import app.webview.BaseToolbarFragment
import app.dialog.ActivityStoreProvider
import app.ui.episode.CallbackInvoker
import app.ui.support.observeLiveData
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelStoreOwner
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.viewmodel.ItemDetailViewModel

class PresentReceiveFragment : BaseToolbarFragment() {
    override val displayMode = 3
    /**
     * Computed on first access; PresentViewModelFactory reads it, so it is resolved no later than
     * view model creation.
     */
    val viewBinding: Lazy<Int> = lazy { NoticeDetailArgumentProvider(this, 0).invoke() as Int }
    val viewModel: Lazy<ItemDetailViewModel>

    init {
        val factoryProducer = PresentViewModelFactory(this)
        val ownerProducer = ActivityStoreProvider(this, 10)
        val ownerLazy: Lazy<ViewModelStoreOwner> =
            lazy(LazyThreadSafetyMode.NONE, CallbackInvoker(3, ownerProducer)) as Lazy<ViewModelStoreOwner>
        viewModel = createViewModelLazy(
            ItemDetailViewModel::class,
            ViewModelStoreLambda(ownerLazy, 2),
            ViewModelOwnerCreationExtras(ownerLazy),
            factoryProducer,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { NoticeDetailContent(this@PresentReceiveFragment, 0).Content() }
        }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        interaction?.setTitle("")
        super.onViewCreated(view, savedInstanceState)
        viewModel.value.detailLiveData.observeLiveData(viewLifecycleOwner, NoticePresentReceiver(this, 1))
        // Only results sent under this key reach NoticeDetailContent in mode 1.
        setFragmentResultListener("request_key_present_receive_dialog") { key, bundle -> NoticeDetailContent(this, 1).invoke(key, bundle) }
    }
}
