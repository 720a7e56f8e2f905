/*
 * Shows the password reset form in Compose and sends a pre-reset check request once the user
 * confirms a dialog. Dialogs report back through fragment results: the confirm dialog's key starts
 * the request and the success dialog's key navigates to the login screen. Each key passed to
 * DialogFactory as resultListenerKey must match the key registered here, or the choice is never
 * received. The form values come from a FormViewModel scoped to this fragment.
 */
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
import app.db.persistent.toMediatorLiveData
import app.deeplink.AccountFormCallback
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.network.LoadingInfo
import app.network.ResultStatus
import app.network.NetworkManager
import app.repository.AccountPasswordResetCall
import app.repository.ResponseMapper2
import app.resetpassword.show
import app.viewmodel.FormViewModel
import app.webview.BaseToolbarFragment
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.R

class ResetPasswordFragment : BaseToolbarFragment() {

    override val displayMode: Int = 3

    /**
     * Scoped to this fragment, so the form state survives configuration changes and is dropped
     * when the fragment is removed.
     */
    private val viewModel by viewModels<FormViewModel>()

    override val isBottomNavigationVisible: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SearchScaffold(null, false, false, false, false, false) {
                    // The screen's callback checks the form and opens the confirm dialog. The
                    // request waits for OK.
                    show(
                        viewModel,
                        AccountFormCallback(this@ResetPasswordFragment, 1),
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
            // Only the positive button, value -1, starts the request. Cancel, or a bundle without
            // the key (where getInt gives 0), does nothing.
            if (selectedButtonIndex == DialogInterface.BUTTON_POSITIVE) {
                val formViewModel = viewModel
                // Values are read when OK is tapped, so they reflect whatever is in the form at
                // that moment.
                val emailAddress = viewModel.nameState.value
                val password = viewModel.emailState.value
                // A fresh LiveData for each confirmation, so each OK tap starts its own request
                // with its own observer.
                val dataResult = MutableLiveData<Any?>()
                NetworkManager.request(
                    AccountPasswordResetCall(emailAddress, password, null) as suspend () -> Any?,
                    ResponseMapper2.passwordPreresetCheck as (Any?) -> Any?,
                    dataResult as MutableLiveData<in LoadingInfo<Nothing>>
                )
                // The error handler and the success observer each get their own mediator over the
                // same result LiveData. The observer is bound to viewLifecycleOwner, so it stops
                // when the view is destroyed.
                formViewModel.errorHandler.observe(dataResult.toMediatorLiveData())

                // リクエスト結果を受け取り
                dataResult.toMediatorLiveData().observe(viewLifecycleOwner) { result ->
                    if (result == ResultStatus.SUCCESS) {
                        /**
                         * リセットパスワードの事前チェック完了ダイアログ表示
                         */
                        DialogFactory.createDialogByResId(
                                R.string.dialog_reset_password, R.string.reset_password_sent_message, false,
                                DialogType.DIALOG_OK, null, "request_key_reset_password_success_dialog"
                            )
                            .show(parentFragmentManager, "request_key_reset_password_success_dialog")
                    }
                }
            }
        }
        // Any result from the success dialog navigates, whichever button produced it.
        setFragmentResultListener("request_key_reset_password_success_dialog") { _, _ ->
            onSuccessOkClick()
        }
    }

    /**
     * リセットパスワードの事前チェック完了ダイアログOKタップ時呼び出し
     */
    private fun onSuccessOkClick() {
        // With no interaction attached, nothing happens.
        interaction?.let { interaction ->
            Navigation.showFragment(interaction, LoginFragment())
        }
    }

    /**
     * パスワードリセットメール送信の確認ダイアログを表示
     */
    private fun onConfirmOkClick() {
        // The dialog's result key is the one registered in onViewCreated, so the OK or Cancel
        // choice is delivered to that listener. The same string is used as the FragmentManager
        // tag.
        DialogFactory.createDialogByText(
            getString(R.string.dialog_reset_password), getString(R.string.reset_password_confirm_message), false,
            DialogType.DIALOG_OK_CANCEL,
            resultListenerKey = "request_key_reset_password_confirm_dialog")
        .show(parentFragmentManager, "request_key_reset_password_confirm_dialog")
    }
}
