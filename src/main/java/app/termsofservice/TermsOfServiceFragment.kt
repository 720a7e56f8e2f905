/*
 * Shows TermsCard inside a dialog fragment and turns each of its three actions into a fragment
 * result under its own request key. Each callback dismisses the dialog before publishing, and
 * every result Bundle is empty, so the host learns only which key fired. The logout footer appears
 * only when AppPreferences reports a logged-in user.
 */
package app.termsofservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResult
import app.ads2.createUnsafeLazy
import app.dialog.BaseDialogFragment
import app.prefs.AppPreferences

class TermsOfServiceFragment : BaseDialogFragment() {

    /**
     * Read lazily from the mail_address argument, falling back to an empty string when the
     * arguments or the key are absent.
     */
    private val mailAddress by createUnsafeLazy {
        arguments?.getString("mail_address") ?: ""
    }

    private val acceptTermsCallback = {
        dismissQuietly()
        // 「利用規約/プライバシーポリシーに同意」を選択したのを通知する
        setFragmentResult("request_key_accept_term_of_service_dialog", Bundle())
    }

    private val logoutCallback = {
        dismissQuietly()
        // ログアウトを通知する
        setFragmentResult("request_key_try_logout", Bundle())
    }

    private val showWebTermsCallback = {
        dismissQuietly()
        setFragmentResult("request_key_show_web_term_of_service_dialog", Bundle())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Read once per view creation, so a login change while the dialog is shown doesn't alter
        // the footer until the view is recreated.
        val isLoggedIn = AppPreferences.loggedIn
        return ComposeView(requireContext()).apply {
            setContent {
                TermsCard(
                    onTermsClick = showWebTermsCallback,
                    onPrivacyClick = acceptTermsCallback,
                    footerText = mailAddress,
                    onFooterClick = logoutCallback,
                    showFooter = isLoggedIn,
                )
            }
        }
    }

}
