/*
 * Login screen fragment whose UI is a ComposeView filled with LoginLambda content. Its
 * AccountEditViewModel is created lazily by a store producer, an extras producer and a factory
 * producer, all reading one lazily resolved owner. Once the view exists, it sets the toolbar
 * title, gives loginState a fresh enabled ViewerButton and listens for results from the success
 * and caution dialogs. The static login call sends the credentials through NetworkManager. It
 * feeds the response both to the view model's session source and to an observer tied to the view
 * lifecycle.
 */
package profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import app.network.LoadingInfo
import app.db.persistent.toMediatorLiveData
import app.dialog.ActivityStoreProvider
import app.error.DispatchLambda
import app.network.NetworkManager
import app.repository.LoginUserCall
import app.repository.ResponseMapper
import app.ui.episode.CallbackInvoker
import app.viewer.ForwardingObserver
import app.viewmodel.AccountEditViewModel
import app.webview.BaseToolbarFragment
import com.calvotor.mage2.R

class LoginFragment : BaseToolbarFragment() {

    override val displayMode = 3

    var loginState: ViewerButton? = null

    private val viewModelLazy: Lazy<AccountEditViewModel>

    init {
        val storeProvider = ActivityStoreProvider(this, 6)
        // One unsynchronized lazy owner backs the store, extras and factory producers, so all
        // three see the same owner. The owner is resolved only when the view model is first read.
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, CallbackInvoker(1, storeProvider)) as Lazy<ViewModelStoreOwner>
        viewModelLazy = createViewModelLazy(
            viewModelClass = AccountEditViewModel::class,
            storeProducer = ViewModelStoreLambda(ownerLazy, 0),
            extrasProducer = OwnerCreationExtras2(ownerLazy),
            factoryProducer = FragmentViewModelFactory2(this, ownerLazy),
        )
    }

    /**
     * The first read creates the view model; later reads return the same instance.
     */
    fun getLoginViewModel(): AccountEditViewModel = viewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, so the content
        // follows the fragment's view rather than the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { LoginLambda(this@LoginFragment, 2).Content() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        interaction?.setTitle(resources.getString(R.string.toolbar_title_login))
        // Replaced on every view creation, so a rebuilt view starts with the button enabled again.
        loginState = ViewerButton().apply { enabled = true }

        // Each dialog result key gets its own LoginLambda kind: 3 for the success dialog and 4 for
        // the caution dialog.
        setFragmentResultListener(
            "request_key_login_success_dialog",
            LoginLambda(this, 3),
        )

        setFragmentResultListener(
            "request_key_login_caution_dialog",
            LoginLambda(this, 4),
        )
    }

    /**
     * Screen capture is disallowed on the login screen.
     */
    override val isScreenCaptureAllowed: Boolean = false

    companion object {
        @JvmStatic
        fun login(
            fragment: LoginFragment,
            emailAddress: String,
            password: String,
        ) {
            // Must run after the fragment's view exists, because the response is observed on
            // viewLifecycleOwner, which throws when there is no view.
            val viewModel = fragment.getLoginViewModel()
            val response = MutableLiveData<Any?>()
            NetworkManager.request(LoginUserCall(emailAddress, password, null) as suspend () -> Any?, ResponseMapper.userLoginMapper as (Any?) -> Any?, response as MutableLiveData<in LoadingInfo<Nothing>>)
            // The response is consumed twice. Here it goes into the view model's session source.
            // Below, an observer forwards it to DispatchLambda kind 23 for as long as the view
            // lifecycle lasts.
            viewModel.sessionSource.observe(response.toMediatorLiveData())
            response.toMediatorLiveData().observe(
                fragment.viewLifecycleOwner,
                ForwardingObserver(2, DispatchLambda(fragment, 23)),
            )
        }
    }
}
