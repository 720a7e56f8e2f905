/*
 * Dispatches clicks on the help screen's rows by a kind number fixed when HelpFragment attaches
 * the listener. Kinds 0, 3 and 5, and every other value, push a WebImageFragment with a page URL
 * and do nothing when the fragment has no interaction. Kinds 2 and 4 hand a URL to the
 * application's ad tracker to open. Kind 1 copies the user's email to the clipboard and shows a
 * confirmation dialog. URLs come from hard-coded strings, the view model's title source or string
 * resources.
 */
package profile

import com.calvotor.mage2.R
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.util5.replaceQueryParameter
import app.webview.WebImageFragment
import com.moloco.sdk.internal.publisher.Navigation
import ui.extensions.AppUtils

class HelpClickListener(
    private val fragment: HelpFragment,
    /** 種類 */
    private val kind:Int):
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind){
            0 -> {

                // Without an attached interaction there is nowhere to push the page, so the click
                // is ignored.
                val interaction = fragment.interaction ?: return
                val url =  "https://files.app.example/static/etc/qa.html"

                val bundle = Bundle()
                bundle.putString("url", url)
                // Both flags are false, so the page is shown with its header and footer.
                bundle.putBoolean("footerInvisible", false)
                bundle.putBoolean("headerInvisible", false)
                val child = WebImageFragment()
                child.arguments = bundle
                Navigation.showFragment(interaction, child, false, 6)
            }


            1 -> {

                val clipboard =
                    fragment.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                if (fragment.context != null) {
                    // The clip label is empty; only the email text is copied.
                    val clipData = ClipData.newPlainText("", fragment.viewModel.email)
                    clipboard.setPrimaryClip(clipData)
                    // The dialog is built from string resources with an OK button and its own
                    // request key, and it is shown only after the clip has been set.
                    val dialog = DialogFactory.createDialogByResId(
                        R.string.copy_clipboard_dialog_title,
                        R.string.copy_clipboard_dialog_description,
                        false,
                        DialogType.DIALOG_OK,
                        null,
                        "request_key_copy_clipboard_dialog"
                    )
                    fragment.interaction?.showDialog(dialog)
                }

            }

            2 ->{
                // This opens the support form through the ad tracker rather than the in-app web
                // view. The support ID string and the user's email are passed to
                // replaceQueryParameter, whose result is the URL opened.
                AppUtils.getMageApplication()
                    .adTracker
                    .openUrl(fragment.requireContext(),
                        replaceQueryParameter(
                            "#https://help.app.example/form",
                            fragment.resources.getString(R.string.common_support_id),
                            fragment.viewModel.email))
            }

            3 ->{
                val interaction = fragment.interaction ?: return
                val url = fragment.viewModel.titleSource.getTermsOfServiceUrl()

                val bundle = Bundle()
                bundle.putString("url", url)
                bundle.putBoolean("footerInvisible", false)
                bundle.putBoolean("headerInvisible", false)
                val child = WebImageFragment()
                child.arguments = bundle
                Navigation.showFragment(interaction, child, false, 6)
            }

            4 ->{
                var url = fragment.viewModel.titleSource.getPrivacyPolicyUrl()
                // For example, a null or empty URL from the title source falls back to the
                // config_privacy_policy_url string resource.
                if (url.isNullOrEmpty()) {
                    url = fragment.resources.getString(R.string.config_privacy_policy_url)
                }
                AppUtils.getMageApplication()
                    .adTracker
                    .openUrl(fragment.requireContext(), url)

            }

            5 ->{
                val interaction = fragment.interaction ?: return

                // Unlike kinds 0 and 6, this page URL comes from a string resource.
                val url = fragment.resources.getString(R.string.config_provider_url)
                val bundle = Bundle()
                bundle.putString("url", url)
                bundle.putBoolean("footerInvisible", false)
                bundle.putBoolean("headerInvisible", false)
                val child = WebImageFragment()
                child.arguments = bundle
                Navigation.showFragment(interaction, child, false, 6)

            }

            else ->{

                // This branch is reached by kind 6 and by any kind value not listed above.
                val interaction = fragment.interaction ?: return
                val url = "https://files.app.example/static/etc/transaction.html"

                val bundle = Bundle()
                bundle.putString("url", url)
                bundle.putBoolean("footerInvisible", false)
                bundle.putBoolean("headerInvisible", false)
                val child = WebImageFragment()
                child.arguments = bundle
                Navigation.showFragment(interaction, child, false, 6)

            }

        }

    }

}
