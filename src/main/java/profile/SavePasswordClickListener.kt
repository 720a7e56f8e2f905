package profile

import android.view.View
import android.widget.EditText
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.util5.AppUtil
import com.calvotor.mage2.R

/**
 * The password form's save button (ClickDispatcher kind 25, moved out): the current password,
 * the new one and its confirmation are checked, then an error dialog or the save confirmation
 * (request_key_save_password_confirm_dialog) shows.
 */
class SavePasswordClickListener(private val target: SavePasswordFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Validate the password fields, then show an error or the save confirmation.
        val fragment = target
        val uid = (fragment.binding!!.idInput as EditText).text.toString()
        val password = (fragment.binding!!.passwordInput as EditText).text.toString()
        val confirm = (fragment.binding!!.confirmInput as EditText).text.toString()
        var errorStringId = R.string.error_password_empty
        // An empty id keeps the default error, and then the password is not checked. The
        // checks run in order: validatePassword's message id comes first, then the
        // mismatch error, and 0 only when both pass.
        if (uid.isNotEmpty()) {
            val validationError = AppUtil.validatePassword(password)
            errorStringId = if (validationError != null) {
                // A non-null result from validatePassword is used directly as the string
                // resource id for the error dialog.
                validationError.toInt()
            } else if (password != confirm) {
                R.string.error_password_mismatch
            } else {
                0
            }
        }
        if (errorStringId != 0) {
            val dialog = DialogFactory.createDialogByResId(
                R.string.save_password_error_title,
                errorStringId,
                false,
                DialogType.DIALOG_OK,
                null,
                "request_key_validation_error_dialog",
            )
            fragment.interaction?.showDialog(dialog)
        } else {
            val dialog = DialogFactory.createDialogByResId(
                R.string.dialog_title_notice,
                R.string.save_password_confirm_message,
                true,
                DialogType.DIALOG_YES_NO,
                null,
                "request_key_save_password_confirm_dialog",
            )
            fragment.interaction?.showDialog(dialog)
        }
    }
}
