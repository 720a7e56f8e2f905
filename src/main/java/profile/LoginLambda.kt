/*
 * Routes login-screen callbacks by id. Id 0 checks the entered email and password and either shows
 * an error dialog or checks the profile's points and tickets before logging in. Id 3 restarts the
 * app at SplashActivity, and any other id handles a dialog result bundle by retrying login.
 * Content() builds the screen: id 2 puts the id 1 login form inside SearchScaffold, and that
 * form's submit callback creates a new id 0 instance. The instances share only the fragment, whose
 * loginState.enabled is read as the first-login flag and cleared when the asset caution dialog is
 * shown.
 */
package profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.login.ui.LoginScreen
import app.repository.SwitchedLambda
import app.saveaccount.SaveAccountFragment
import com.calvotor.mage2.R
import com.moloco.sdk.internal.publisher.Navigation
import com.safedk.android.utils.Logger
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket
import com.calvotor.mage2.ui.common.activities.SplashActivity
import java.text.NumberFormat
import app.compose.SearchScaffold

/**
 * Arguments are typed Any and cast by branch: id 0 needs two Strings and the fallback branch needs
 * a Bundle as p2. Any other type throws ClassCastException.
 */
class LoginLambda(
    private val fragment: LoginFragment,
    private val id: Int,
) : Function2<Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Any) {
        when (id) {
            0 -> {
                val email = p1 as String
                val password = p2 as String
                // Email is checked first, so when both fields are empty only the empty-email
                // message is shown. Zero is the "valid" marker tested below.
                val messageId = when {
                    email.isEmpty() -> R.string.error_email_empty
                    password.isEmpty() -> R.string.error_password_empty
                    else -> 0
                }

                if (messageId != 0) {
                    val dialog = DialogFactory.createDialogByResId(
                        titleResId = R.string.login_error_title,
                        messageResId = messageId,
                        resultListenerKey = "request_key_validation_error_dialog",
                    )
                    fragment.interaction?.showDialog(dialog)
                } else {
                    val loginViewModel = fragment.getLoginViewModel()

                    // Read before the observer runs, because the observer may set enabled to
                    // false. The !! throws if loginState is null.
                    val isFirstLogin = fragment.loginState!!.enabled

                    val owner = fragment.viewLifecycleOwner

                    // For example, paidPoint 100 + freePoint 50 gives 150, so the caution dialog
                    // appears. Login proceeds directly only when the point total, ticket.totalNum
                    // and ticketNum are all zero or less.
                    val loginObserver = { ticketNum: Int, point: Point, ticket: Ticket ->
                        val totalPoint = point.paidPoint + point.freePoint
                        if (totalPoint > 0 || ticket.totalNum > 0 || ticketNum > 0) {
                            // Clearing the flag means the next attempt reads isFirstLogin as false
                            // and skips the notice reload below.
                            fragment.loginState!!.enabled = false
                            val resources = MageApplication.mageApplication.resources
                            val title = resources.getString(R.string.login_asset_caution_title)
                            val message = resources.getString(R.string.login_asset_caution_message)
                            // The caution message must take three placeholders in this order:
                            // total points, ticketNum, then ticket.totalNum. Each is formatted
                            // with the default locale's number grouping.
                            val dialog = DialogFactory.createDialogByText(
                                titleText = title,
                                messageText = String.format(
                                    message,
                                    NumberFormat.getNumberInstance().format(totalPoint),
                                    NumberFormat.getNumberInstance().format(ticketNum),
                                    NumberFormat.getNumberInstance().format(ticket.totalNum),
                                ),
                                dialogType = DialogType.DIALOG_YES_NO,
                                resultListenerKey = "request_key_login_caution_dialog",
                            )
                            fragment.interaction?.showDialog(dialog)
                        } else {
                            LoginFragment.login(fragment, email, password)
                        }
                    }

                    val repository = loginViewModel.titleSource
                    // Only on the first login are unread notices loaded and the profile data fed
                    // through a mediator that sessionSource observes.
                    if (isFirstLogin) {
                        repository.loadUnreadNotices(true)
                        val status = repository.profileLiveData.toMediatorLiveData()
                        loginViewModel.sessionSource.observe(status)
                    }
                    // The login observer is registered on every valid attempt. It is tied to
                    // viewLifecycleOwner, so it stops with the fragment's view.
                    repository.profileLiveData.observeOnce(owner, SwitchedLambda(loginObserver, 22))
                }
            }
            // Ids 1 and 2 are composable bodies: see Content().
            3 -> {
                startActivityWithLog(fragment, Intent(fragment.requireContext(), SplashActivity::class.java))
                // Finishing the host activity, when one is attached, removes the login screen from
                // the back stack behind the splash.
                fragment.activity?.finish()

                // Empties the application's pending callback items, so nothing queued before the
                // restart is kept.
                MageApplication.mageApplication.activityCallbacks.pendingItems.clear()
            }
            else -> {
                // p1 is not used here.
                val bundle = p2 as Bundle
                // On confirmation, login retries with the email and
                // password currently held in the view model.
                if (bundle.getInt("fragment_result_code") == Activity.RESULT_OK) {
                    val email = fragment.getLoginViewModel().emailText.value
                    val password = fragment.getLoginViewModel().passwordText.value
                    LoginFragment.login(fragment, email, password)
                }
            }
        }
    }

    /** The screen (id 2: the app's theme around id 1, the login form). */
    @Composable
    fun Content() {
        when (id) {
            // Wraps a separate id 1 instance, whose else branch renders LoginScreen.
            2 -> SearchScaffold(null, false, false, false, false, false) { LoginLambda(fragment, 1).Content() }
            else -> LoginScreen(
                fragment.getLoginViewModel(),
                { email, password -> LoginLambda(fragment, 0).invoke(email, password) },
                {
                    // When the fragment has no interaction, the reset-password tap does nothing.
                    val interaction = fragment.interaction
                    if (interaction != null) {
                        Navigation.showFragment(interaction, ResetPasswordFragment(), false, 6)
                    }
                },
                {
                    // Same null guard for opening SaveAccountFragment.
                    val interaction = fragment.interaction
                    if (interaction != null) {
                        Navigation.showFragment(interaction, SaveAccountFragment(), false, 6)
                    }
                },
                null,
            )
        }
    }

    companion object {
        @JvmStatic
        fun startActivityWithLog(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
