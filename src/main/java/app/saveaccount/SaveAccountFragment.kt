/*
 * Hosts the account-saving form as a Compose screen inside a toolbar fragment and connects its
 * three callbacks to navigation, link opening and the form handler. onCreateView gets a
 * SaveAccountViewModel scoped to this fragment and hands it, with the callback lambdas, to
 * SaveAccountContent. onViewCreated then sets the toolbar title and waits for a fragment result
 * under "request_key_save_success_dialog", which opens MyPageFragment.
 */
package app.saveaccount

import com.calvotor.mage2.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import app.deeplink.AccountFormCallback
import app.webview.BaseToolbarFragment
import app.viewmodel.SaveAccountViewModel
import app.viewmodel.FormViewModelFactory
import profile.LoginFragment
import profile.MyPageFragment
import app.compose.SearchScaffold
import com.calvotor.mage2.app.MageApplication

class SaveAccountFragment : BaseToolbarFragment() {

    override val displayMode: Int = 3

    override val isScreenCaptureAllowed: Boolean = false

    /**
     * Assigned in onCreateView before any composition runs. The lambdas below read it only when
     * they are invoked, so invoking one before onCreateView would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SaveAccountViewModel

    /**
     * A null URL from the repository becomes "" through orEmpty. Any blank value then falls back
     * to the string resource: null, "" and "   " all open R.string.ad_privacy_policy, while a
     * non-blank URL is passed through unchanged.
     */
    private val onPrivacyPolicyClick: () -> Unit = {
        // 空の場合はリソースのURLを使う
        val text = viewModel.repository.getPrivacyPolicyUrl().orEmpty().let {
            if (it.isBlank()) {
                resources.getString(R.string.ad_privacy_policy)
            } else {
                it
            }
        }
        MageApplication.instance.adTracker.openUrl(requireContext(), text)
    }

    /**
     * The screen invokes this with the email, password and recheck values, in that order.
     */
    private val onSaveAccountClick: (String, String, String) -> Unit = AccountFormCallback(this, 3)

    /**
     * interaction is nullable, so a click does nothing when no host interaction is attached.
     */
    private val onLoginClick: () -> Unit = {
        interaction?.showFragment(LoginFragment())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ViewModelの設定
        val emailUpdateFormViewModelFactory = FormViewModelFactory()
        // With this fragment as owner, the provider returns the same stored instance on later
        // calls, so the reassignment on view re-creation keeps the typed form state.
        viewModel = ViewModelProvider(
            owner = this,
            factory = emailUpdateFormViewModelFactory
        ).get(
            modelClass = SaveAccountViewModel::class.java
        )
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so it
            // does not outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SearchScaffold(null, false, false, false, false, false) {
                    SaveAccountContent(
                        viewModel = viewModel,
                        onClickedPrivacyPolicy = onPrivacyPolicyClick,
                        onClickedSaveAccount = onSaveAccountClick,
                        onClickedLoginPage = onLoginClick
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        interaction?.setToolbarTitle(resources.getString(R.string.toolbar_title_save_account))

        // The bundle is ignored, so any result posted under this key opens MyPageFragment. The
        // listener is tied to this fragment's lifecycle.
        setFragmentResultListener("request_key_save_success_dialog") { _, _ ->
            interaction?.showFragment(MyPageFragment())
        }
    }

}
