/*
 * Zero-argument click actions bound to a WelcomeFragment, with caseIndex choosing the action. The
 * fragment passes them to WelcomeContent. Case 0 loads the terms of service and hands the first
 * result to WelcomeUiCallback case 1. Case 1 opens the privacy policy URL through the
 * application's adTracker. Every other case pushes a WebImageFragment showing the terms of service
 * URL.
 */
package app.welcome2

import android.content.Context
import android.os.Bundle
import app.db.persistent.observeOnce
import ui.extensions.AppUtils
import app.webview.WebImageFragment
import com.moloco.sdk.internal.publisher.Navigation

class WelcomeActionCallback(private val fragment: WelcomeFragment, private val caseIndex: Int) : Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // observeOnce is tied to the view lifecycle, so the follow-up callback runs for a
                // single result.
                fragment.viewModel.loadTermsOfService().observeOnce(
                    fragment.viewLifecycleOwner,
                    WelcomeUiCallback(fragment, 1)
                )
            }
            1 -> {
                val url: String =
                    fragment.viewModel.getPrivacyPolicyUrl()
                val application = AppUtils.getMageApplication()
                val context: Context = fragment.requireContext()
                application.adTracker.launchUrl(
                    context,
                    url
                )
            }
            else -> {
                val url: String =
                    fragment.viewModel.getTermsOfServiceUrl()
                val interaction = fragment.interaction
                // With no interaction host the URL is read but nothing is shown.
                if (interaction != null) {
                    val args = Bundle()
                    args.putString("url", url)
                    args.putBoolean("footerInvisible", false)
                    args.putBoolean("headerInvisible", false)
                    val webFragment = WebImageFragment()
                    webFragment.setArguments(args)
                    Navigation.showFragment(interaction, webFragment, false, 6)
                }
            }
        }
    }
}
