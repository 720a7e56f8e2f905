package app.deeplink

import androidx.lifecycle.MutableLiveData
import app.db.persistent.toMediatorLiveData
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.network.LoadingInfo
import app.network.NetworkManager
import app.repository.AccountPreSaveCall
import app.repository.ResponseMapper2
import app.saveaccount.SaveAccountFragment
import app.saveaccount.SaveAccountResult
import app.util5.validatePassword
import app.viewer.ForwardingObserver
import app.webview.BaseToolbarFragment
import com.calvotor.mage2.R
import profile.ResetPasswordFragment

/**
 * The e-mail and password forms' checks (DeepLinkCallback kinds 1 and 3, moved out of that
 * grab-bag): kind 1 the password reset, kind 3 the account registration. An empty e-mail, a
 * password against the rules or a confirmation that differs shows why; valid input asks to reset
 * (1) or pre-saves the account (3).
 */
class AccountFormCallback(private val owner: Any?, private val kind: Int) : (String, String, String) -> Unit {

    /**
     * Checks run in this order: empty mail, then password rules, then the confirm match. Only
     * passing all three gives 0; any other value is a message resource id (a mismatch keeps
     * R.string.error_password_mismatch).
     */
    private fun formError(mail: String, pass: String, confirmPass: String): Int {
        if (mail.length == 0) return R.string.error_email_empty
        return validatePassword(pass) ?: if (pass == confirmPass) 0 else R.string.error_password_mismatch
    }

    override fun invoke(p1: String, p2: String, p3: String) {
        when (kind) {
            1 -> {
                val mail = p1
                val pass = p2
                val confirmPass = p3
                val fragment: BaseToolbarFragment = owner as ResetPasswordFragment

                val errorResId = formError(mail, pass, confirmPass)

                if (errorResId != 0) {
                    val dialog = DialogFactory.createDialogByResId(
                        titleResId = R.string.reset_password_error_title,
                        messageResId = errorResId,
                        cancelable = false,
                        resultListenerKey = "request_key_validation_error_dialog",
                    )
                    fragment.interaction?.showDialog(dialog)
                } else {
                    val dialog = DialogFactory.createDialogByResId(
                        titleResId = R.string.dialog_title_notice,
                        messageResId = R.string.reset_password_confirm_message,
                        cancelable = true,
                        dialogType = DialogType.DIALOG_YES_NO,
                        resultListenerKey = "request_key_reset_password_confirm_dialog",
                    )
                    fragment.interaction?.showDialog(dialog)
                }

            }
            // Same checks as kind 1 but with a different error title. Success sends the
            // pre-save request instead of asking for confirmation.
            3 -> {
                val mail = p1
                val pass = p2
                val confirmPass = p3

                val errorResId = formError(mail, pass, confirmPass)

                val fragment = owner as SaveAccountFragment
                if (errorResId != 0) {
                    val dialog = DialogFactory.createDialogByResId(
                        titleResId = R.string.reset_password_error_title_2,
                        messageResId = errorResId,
                        cancelable = false,
                        resultListenerKey = "request_key_validation_error_dialog",
                    )
                    fragment.interaction?.showDialog(dialog)
                } else {
                    val viewModel = fragment.viewModel
                    val data = MutableLiveData<Any?>()
                    NetworkManager.request(AccountPreSaveCall(mail, pass, null) as suspend () -> Any?, ResponseMapper2.preSaveAccountCheck as (Any?) -> Any?, data as MutableLiveData<in LoadingInfo<Nothing>>)
                    // Both results map the same data: one is tracked by the view model, the other
                    // is observed only while the fragment's view lifecycle is active.
                    val mediator = data.toMediatorLiveData()
                    viewModel.errorHandler.observe(mediator)
                    val result = data.toMediatorLiveData()
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    val observer = SaveAccountResult(fragment)
                    result.observe(viewLifecycleOwner, ForwardingObserver(11, observer))
                }

            }
        }
    }
}
