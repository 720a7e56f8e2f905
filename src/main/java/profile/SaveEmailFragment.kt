/*
 * Lets the user enter a new email address and password in a view-binding layout and sends a
 * pre-save check request once they confirm. The confirm button opens a yes/no dialog, and its
 * fragment result, when positive, reads both fields and starts the request. A successful result
 * opens a notice dialog whose own result navigates to MyPageFragment. The binding exists only
 * between onCreateView and onDestroyView, and every field access goes through it.
 */
package profile

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.db.persistent.toMediatorLiveData as asMediator
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.network.LoadingInfo
import app.network.ResultStatus
import app.network.NetworkManager
import app.repository.AccountEmailPreSaveCall
import app.repository.ResponseMapper2
import app.viewmodel.ConfigViewModel
import app.viewmodel.ConfigViewModelFactory2
import app.webview.BaseToolbarFragment
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.R
import com.calvotor.mage2.databinding.FragmentSaveEmailAddressBinding

class SaveEmailFragment : BaseToolbarFragment() {

    override val displayMode: Int = 3

    /**
     * Nullable so it can be released with the view. The non-null assertions below hold only while
     * the view exists.
     */
    private var binding: FragmentSaveEmailAddressBinding? = null

    private lateinit var viewModel: ConfigViewModel

    override val isBottomNavigationVisible: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSaveEmailAddressBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so this returns its root rather than
        // throwing.
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops this fragment from keeping the destroyed view hierarchy
        // alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        interaction?.setTitle(resources.getString(R.string.toolbar_title_save_email_address))

        // Scoped to this fragment, and created after the view exists so that the listeners below
        // can use it.
        viewModel = ViewModelProvider(this, ConfigViewModelFactory2()).get(ConfigViewModel::class.java)
        // Each tap shows a new dialog with an empty title, tagged with the constant rather than
        // the result key.
        binding!!.confirmButton.setOnClickListener {

            /**
             * メールアドレス有効確認ダイアログを表示
             */
            DialogFactory.createDialogByText("", getString(R.string.dialog_email_address_modify), false,
                DialogType.DIALOG_YES_NO,
                resultListenerKey = "request_key_save_email_address_confirm_dialog")
                .show(parentFragmentManager, TAG_SAVE_EMAIL_CONFIRM_DIALOG)
        }

        // メールアドレス変更事前チェック APIダイアログ選択（OK/キャンセル）をフラグメントリザルトリザルトリスナーで受け取り
        setFragmentResultListener("request_key_save_email_address_confirm_dialog") { _, bundle ->
            val selectedButtonIndex = bundle.getInt("fragment_result_code")
            // Only the positive button (-1) proceeds. Any other button, or a missing code (0),
            // ends here.
            if (selectedButtonIndex == DialogInterface.BUTTON_POSITIVE) {
                // Read at confirmation time from the live binding. The text is sent as entered,
                // without trimming or checks.
                val emailAddress = binding!!.emailInput.text.toString()
                val password = binding!!.passwordInput.text.toString()
                val configViewModel = viewModel
                val dataResult = MutableLiveData<LoadingInfo<Any?>>()
                NetworkManager.request(
                    AccountEmailPreSaveCall(emailAddress, password, null) as suspend () -> Any?,
                    ResponseMapper2.emailPresaveCheck as (Any?) -> Any?,
                    dataResult
                )
                // Failures of this request are routed through the view model's error handler,
                // separately from the success observer below.
                configViewModel.errorHandler.register(dataResult.asMediator())

                // リクエスト結果を受け取り
                dataResult.asMediator().observe(viewLifecycleOwner) { result ->
                    if (result == ResultStatus.SUCCESS) {
                        /**
                         * メールアドレス事事前チェック完了のダイアログ表示
                         */
                        DialogFactory.createDialogByResId(R.string.dialog_title_notice, R.string.save_success_message, false,
                                resultListenerKey = "request_key_save_email_address_success_dialog"
                            )
                            .show(parentFragmentManager, TAG_SAVE_EMAIL_SUCCESS_DIALOG)
                    }
                }
            }
        }
        // The key must match the resultListenerKey given to the success dialog. Any result from
        // that dialog navigates.
        setFragmentResultListener("request_key_save_email_address_success_dialog") { _, _ ->
            onSuccessOkClick()
        }
    }

    /**
     * 事前チェック完了のダイアログOKタップ時呼び出し
     */
    private fun onSuccessOkClick() {
        // Without an attached interaction the OK tap has no effect.
        interaction?.let { interaction ->
            Navigation.showFragment(interaction, MyPageFragment())
        }
    }

    /**
     * These are FragmentManager tags only. Results are matched by the request_key strings, not by
     * these values.
     */
    companion object {
        private const val TAG_SAVE_EMAIL_CONFIRM_DIALOG = "save_email_confirm_dialog"
        private const val TAG_SAVE_EMAIL_SUCCESS_DIALOG = "save_email_success_dialog"
    }

}
