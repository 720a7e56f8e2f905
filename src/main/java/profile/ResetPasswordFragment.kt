package profile

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import app.compose.SearchScaffold
import app.db.persistent.asMediator
import app.network.NetworkManager
import app.repository.AccountPasswordResetCall
import app.repository.ResponseMapper2
import app.resetpassword.ResetPasswordScreen
import app.viewmodel.FormViewModel
import app.webview.BaseToolbarFragment
import com.moloco.sdk.internal.publisher.G_2
import com.calvotor.mage2.R

/**
 * Flow: a confirm dialog, then the reset request on OK, then a success dialog, then
 * onSuccessOkClick.
 */
class ResetPasswordFragment : BaseToolbarFragment() {

    override val displayMode: Int = 3

    /**
     * Scoped to this fragment, so the form values outlive configuration changes.
     */
    private val viewModel by viewModels<FormViewModel>()

    override fun isBottomNavigationVisible(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SearchScaffold(null, false, false, false, false, false) {
                    // The screen's callback only opens the confirm dialog. The request waits for
                    // OK.
                    ResetPasswordScreen(
                        viewModel = viewModel,
                        resetPasswordConfirmDialog = { onConfirmOkClick() },
                        null
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        interaction?.setTitle(resources.getString(R.string.toolbar_title_reset_password))

        // リセットパスワード事前チェック APIダイアログ選択（OK/キャンセル）をフラグメントリザルトリザルトリスナーで受け取り
        setFragmentResultListener("request_key_reset_password_confirm_dialog") { _, bundle ->
            val selectedButtonIndex = bundle.getInt("fragment_result_code")
            // Cancel, or a bundle without the key (getInt gives 0), sends nothing. BUTTON_POSITIVE
            // is -1.
            if (selectedButtonIndex == DialogInterface.BUTTON_POSITIVE) {
                val formViewModel = viewModel
                // Values are read when OK is chosen, not when the dialog opened. Null values are
                // passed through as they are.
                val emailAddress = viewModel.emailAddress.value
                val password = viewModel.password.value
                val dataResult = MutableLiveData<Result<ResetPasswordPreresetCallResponse>>()
                NetworkManager.request(
                    AccountPasswordResetCall(emailAddress, password, null),
                    ResponseMapper2.passwordReset,
                    dataResult
                )
                // Failures go to errorHandler. The observer below reacts only to success, and it
                // is bound to viewLifecycleOwner, so it stops when the view is destroyed.
                formViewModel.errorHandler.register(dataResult.asMediator())

                // リクエスト結果を受け取り
                dataResult.asMediator().observe(viewLifecycleOwner) { result ->
                    result.onSuccess {
                        /**
                         * リセットパスワードの事前チェック完了ダイアログ表示
                         */
                        PopupDialogFragment.newInstance(
                                isCancelable = false,
                                isWebUrl = false,
                                contents = it.message,
                                buttonsType = ButtonsType.SINGLE,
                                requestKey = "request_key_reset_password_success_dialog"
                            )
                            .show(parentFragmentManager, TAG_RESET_PASSWORD_SUCCESS_DIALOG)
                    }
                }
            }
        }
        // Any result from the single-button success dialog triggers the follow-up, whatever the
        // bundle holds.
        setFragmentResultListener("request_key_reset_password_success_dialog") { _, _ ->
            onSuccessOkClick()
        }
    }

    /**
     * リセットパスワードの事前チェック完了ダイアログOKタップ時呼び出し
     */
    private fun onSuccessOkClick() {
        // Does nothing while toolbarController is null.
        interaction?.let { interaction ->
            G_2.q(interaction, PurchaseVerifyCallback())
        }
    }

    /**
     * パスワードリセットメール送信の確認ダイアログを表示
     */
    private fun onConfirmOkClick() {
        // The requestKey must match the listener key in onViewCreated, or the OK choice is never
        // received.
        PopupDialogFragment.newInstance(DialogData(
            message = TextData(textString = getString(R.string.dialog_reset_password)),
            negative = ButtonData(getString(R.string.dialog_btn_cancel)),
            positive = ButtonData(getString(R.string.dialog_btn_ok))
        ), isCancelable = false,
            isWebUrl = false,
            buttonsType = ButtonsType.DOUBLE,
            requestKey = "request_key_reset_password_confirm_dialog")
        .show(parentFragmentManager, TAG_RESET_PASSWORD_CONFIRM_DIALOG)
    }
}
