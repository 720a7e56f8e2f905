/*
 * Hosts the privacy policy dialog composable inside a dialog fragment and turns its taps into
 * fragment results for the parent to handle. The mail address comes from the fragment arguments,
 * and the logout section is shown only when AppPreferences reports a logged-in user.
 */
package app.privacypolicy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResult
import app.ads2.createUnsafeLazy
import app.dialog.BaseDialogFragment
import app.prefs.AppPreferences

class PrivacyPolicyFragment : BaseDialogFragment() {

    private val mailAddress: String by createUnsafeLazy {
        // A missing arguments bundle or a missing entry gives an empty string rather than null.
        arguments?.getString(ARG_MAIL_ADDRESS) ?: ""
    }

    /**
     * Opening the policy posts a result but leaves this dialog open, while accept and logout
     * dismiss it before posting theirs.
     */
    private val onPrivacyPolicyClick: () -> Unit = {
        setFragmentResult(REQUEST_KEY_SHOW_WEB_PRIVACY_POLICY_DIALOG, Bundle())
    }
    private val onAcceptAction: () -> Unit = {
        dismissQuietly()
        setFragmentResult(REQUEST_KEY_ACCEPT_PRIVACY_POLICY_DIALOG, Bundle())
    }
    private val onLogoutAction: () -> Unit = {
        dismissQuietly()
        setFragmentResult(REQUEST_KEY_TRY_LOGOUT, Bundle())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The login state is read once per view creation, so a change while the dialog is open
        // does not show or hide the logout section.
        val showLogout = AppPreferences.loggedIn
        return ComposeView(requireContext()).also { composeView ->
            composeView.setContent {
                ShowPrivacyPolicyDialog(
                    mailAddress = mailAddress,
                    showLogout = showLogout,
                    onClickedToPrivacyPolicy = onPrivacyPolicyClick,
                    onClickedAccept = onAcceptAction,
                    onClickedLogout = onLogoutAction,
                )
            }
        }
    }


    companion object {

        private const val REQUEST_KEY_SHOW_WEB_PRIVACY_POLICY_DIALOG =
            "request_key_show_web_privacy_policy_dialog"

        const val REQUEST_KEY_ACCEPT_PRIVACY_POLICY_DIALOG =
            "request_key_accept_privacy_policy_dialog"
        const val REQUEST_KEY_TRY_LOGOUT = "request_key_try_logout"
        private const val ARG_MAIL_ADDRESS = "mail_address"
    }
}
