/*
 * Builds the password-change screen. onCreateView checks that every required child view exists,
 * then wraps the root and six of those views in a ViewHolderBinding. onViewCreated sets the
 * toolbar title and attaches a SavePasswordClickListener to the save button. It also listens for
 * two dialog results. An OK from the confirm dialog reads both password fields and sends a
 * pre-save check request. That request's LiveData is added to the shared view model's apiCall and
 * forwarded to DispatchLambda. The success dialog's result navigates to MyPageFragment. The
 * binding exists only while the view does, and screen capture is reported as not allowed.
 */
package profile

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.ads2.ViewHolderBinding
import app.db.persistent.toMediatorLiveData
import app.error.DispatchLambda
import app.network.LoadingInfo
import app.network.NetworkManager
import app.repository.AccountPasswordPreSaveCall
import app.repository.ResponseMapper2
import app.viewer.ForwardingObserver
import app.viewmodel.SharedDataViewModel
import app.viewmodel.SharedDataViewModelFactory
import app.webview.BaseToolbarFragment
import com.calvotor.mage2.R
import com.moloco.sdk.internal.publisher.Navigation

class SavePasswordFragment : BaseToolbarFragment() {

    var binding: ViewHolderBinding? = null
    lateinit var viewModel: SharedDataViewModel

    /**
     * Passed through unchanged as displayMode for the base toolbar fragment.
     */
    private val pageType = 3

    override val displayMode: Int = pageType
    /**
     * Reported as false to the base toolbar fragment for this password screen.
     */
    override val isScreenCaptureAllowed: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_save_password, container, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported below.
        var id = R.id.password_caption1
        // A failed lookup leaves the block through return@run with id still naming that view. If
        // every lookup succeeds, return root exits onCreateView directly, so the throw below is
        // reached only on failure. For example, if new_password_label is missing, id is
        // R.id.new_password_label when the exception is built.
        run {
            if (ViewBindings.findChildViewById<TextView>(view, R.id.password_caption1) == null) return@run
            id = R.id.password_caption2
            if (ViewBindings.findChildViewById<TextView>(view, R.id.password_caption2) == null) return@run
            id = R.id.current_password_label
            if (ViewBindings.findChildViewById<TextView>(view, R.id.current_password_label) == null) return@run
            id = R.id.current_password_edit
            val currentPasswordEdit = ViewBindings.findChildViewById<EditText>(view, R.id.current_password_edit) ?: return@run
            id = R.id.new_password_label
            if (ViewBindings.findChildViewById<TextView>(view, R.id.new_password_label) == null) return@run
            id = R.id.new_password_edit
            val newPasswordEdit = ViewBindings.findChildViewById<EditText>(view, R.id.new_password_edit) ?: return@run
            id = R.id.password_note1
            if (ViewBindings.findChildViewById<TextView>(view, R.id.password_note1) == null) return@run
            id = R.id.password_note2
            if (ViewBindings.findChildViewById<TextView>(view, R.id.password_note2) == null) return@run
            id = R.id.password_note3
            if (ViewBindings.findChildViewById<TextView>(view, R.id.password_note3) == null) return@run
            id = R.id.password_note4
            if (ViewBindings.findChildViewById<TextView>(view, R.id.password_note4) == null) return@run
            id = R.id.password_note5
            if (ViewBindings.findChildViewById<TextView>(view, R.id.password_note5) == null) return@run
            id = R.id.password_line
            val lineView = ViewBindings.findChildViewById<View>(view, R.id.password_line) ?: return@run
            id = R.id.re_password_edit
            val confirmPasswordEdit = ViewBindings.findChildViewById<EditText>(view, R.id.re_password_edit) ?: return@run
            id = R.id.save_button
            val saveButton = ViewBindings.findChildViewById<TextView>(view, R.id.save_button) ?: return@run
            id = R.id.save_note
            if (ViewBindings.findChildViewById<TextView>(view, R.id.save_note) == null) return@run
            // The root of fragment_save_password must be a NestedScrollView; any other type throws
            // ClassCastException here.
            val root = view as NestedScrollView
            binding = ViewHolderBinding(root, currentPasswordEdit, newPasswordEdit, lineView, confirmPasswordEdit, saveButton, 3)
            return root
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the click listener and result handlers do not reach views that have been
        // destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If interaction is null, the title is simply not set.
        interaction?.setToolbarTitle(resources.getString(R.string.toolbar_title_save_password))

        (binding!!.actionView as TextView).setOnClickListener(SavePasswordClickListener(this))

        // The factory is needed to create SharedDataViewModel, and the instance is scoped to this
        // fragment.
        viewModel = ViewModelProvider(this, SharedDataViewModelFactory())[SharedDataViewModel::class.java]
        // Only RESULT_OK sends the request; any other result code, such as a cancel, does nothing.
        setFragmentResultListener("request_key_save_password_confirm_dialog") { _, bundle ->
            if (bundle.getInt("fragment_result_code") == Activity.RESULT_OK) {
                // The field text is read when the dialog result arrives, not when the save button
                // was clicked.
                val compareString = (binding!!.sizeText as EditText).text.toString()

                val inputString = (binding!!.noticeView as EditText).text.toString()
                val liveData = MutableLiveData<LoadingInfo<Any?>>()
                // The pre-save call runs through NetworkManager, with
                // ResponseMapper2.passwordPresaveCheck as the mapper; its LoadingInfo states are
                // posted into liveData.
                NetworkManager.request(
                    AccountPasswordPreSaveCall(compareString, inputString, null) as suspend () -> Any?,
                    ResponseMapper2.passwordPresaveCheck as (Any?) -> Any?,
                    liveData
                )
                // Adding the call as a source of viewModel.apiCall lets that shared LiveData carry
                // this request's states.
                viewModel.apiCall.addSource(liveData.toMediatorLiveData())
                // Observed with the view lifecycle owner, so updates stop when the view is
                // destroyed. Each update goes to DispatchLambda with code 28.
                liveData.toMediatorLiveData().observe(
                    viewLifecycleOwner,
                    ForwardingObserver(5, DispatchLambda(this, 28))
                )
            }
        }

        // If interaction is null when the success dialog returns, no navigation happens.
        setFragmentResultListener("request_key_save_password_success_dialog") { _, _ ->
            interaction?.let { Navigation.showFragment(it, MyPageFragment(), false, 6) }
        }
    }
}
