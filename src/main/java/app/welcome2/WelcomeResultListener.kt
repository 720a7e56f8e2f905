/*
 * Handles fragment results from the onboarding and logout dialogs, with caseIndex set per request
 * key by WelcomeFragment. Cases 0 and 2 open the terms page in a WebImageFragment or the privacy
 * policy URL externally. Cases 1 and 3 load the terms or the privacy policy and pass the one-shot
 * result to WelcomeUiCallback cases 2 and 3. Cases 4 to 6 run the logout chain: ask for
 * confirmation, send the logout request, then restart at SplashActivity once the success dialog
 * reports back.
 */
package app.welcome2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResultStatus
import app.repository.ResponseMapper
import app.repository.UserLogoutCall
import ui.extensions.AppUtils
import app.webview.WebImageFragment
import com.moloco.sdk.internal.publisher.Navigation
import com.safedk.android.utils.Logger
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.SplashActivity

class WelcomeResultListener(private val fragment: WelcomeFragment, private val caseIndex: Int) : Function2<String, Bundle, Unit> {
    override fun invoke(key: String, bundle: Bundle) {
        when (caseIndex) {
            0 -> {
                val url: String =
                    fragment.viewModel.getTermsOfServiceUrl()
                val interaction = fragment.interaction
                // With no interaction host this case does nothing.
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
            1 -> {
                // WelcomeUiCallback case 2 then decides between the privacy policy dialog and
                // leaving the screen.
                fragment.viewModel.loadTermsOfService().observeOnce(
                    fragment.viewLifecycleOwner,
                    WelcomeUiCallback(fragment, 2)
                )
            }
            2 -> {
                val url: String =
                    fragment.viewModel.getPrivacyPolicyUrl()
                val application = AppUtils.getMageApplication()
                val context: Context = fragment.requireContext()
                application.adTracker.launchUrl(
                    context,
                    url
                )
            }
            3 -> {
                fragment.viewModel.loadPrivacyPolicy().observeOnce(
                    fragment.viewLifecycleOwner,
                    WelcomeUiCallback(fragment, 3)
                )
            }
            4 -> {
                // The yes/no answer comes back under "request_key_logout_confirm_dialog", which is
                // handled by case 5 of this class.
                val logoutConfirmDialog = DialogFactory.createDialogByResId(
                    R.string.dialog_title_logout_confirm,
                    R.string.dialog_message_logout_confirm,
                    true,
                    DialogType.DIALOG_YES_NO,
                    resultListenerKey = "request_key_logout_confirm_dialog"
                )
                fragment.interaction?.showDialog(logoutConfirmDialog)
            }
            5 -> {
                // Only Yes (-1) logs out. No (-2), a back press (0) or a missing entry, which getInt
                // reads as 0, skips logout and shows the dialog for the current step again.
                val reqKey: Int = bundle.getInt("fragment_result_code")
                if (reqKey != -1) {
                    fragment.navigateByPolicyState()
                } else {
                    val userId: Int = fragment.viewModel.accountRepository.userId
                    // The request posts into this live data, and a mediator over it is handed to
                    // the status registry to drive the loading state.
                    val logoutResponseLiveData = MutableLiveData<LoadingInfo<Unit>>()
                    // The casts widen the call and the mapper to the untyped form that
                    // NetworkManager.request accepts.
                    NetworkManager.request(
                        UserLogoutCall(userId, null) as suspend () -> Any?,
                        ResponseMapper.userLogoutMapper as (Any?) -> Any?,
                        logoutResponseLiveData
                    )
                    val userLogoutSuccessLiveData: MediatorLiveData<*> =
                        logoutResponseLiveData.toMediatorLiveData()
                    fragment.viewModel.sessionSource.observe(userLogoutSuccessLiveData)
                    // ログアウト成功時のレスポンスを扱う
                    // A failed logout shows the dialog for the current step again, as No does.
                    logoutResponseLiveData.observeOnce { info ->
                        if ((info as LoadingInfo<*>).status == ResultStatus.SUCCESS) {
                            // WelcomeUiCallback case 4 shows the logout success dialog, and its
                            // result returns here as case 6.
                            WelcomeUiCallback(fragment, 4).invoke(info)
                        } else {
                            fragment.navigateByPolicyState()
                        }
                    }
                }
            }
            else -> {
                // Starts SplashActivity from the fragment's context before the current activity is
                // finished.
                startActivityLogged(
                    fragment,
                    Intent(fragment.requireContext(), SplashActivity::class.java)
                )
                // If the fragment is no longer attached to an activity, finish is skipped.
                fragment.activity?.finish()
                AppUtils.getMageApplication().activityCallbacks.reset()
            }
        }
    }

    companion object {
        // Logs the call and starts the activity only for a non-null intent
        @JvmStatic
        fun startActivityLogged(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            // The log line is written before this check, so a null intent is logged but starts
            // nothing.
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
