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
import com.moloco.sdk.internal.publisher.Navigation

class SavePasswordFragment : BaseToolbarFragment() {

    var binding: ViewHolderBinding? = null
    lateinit var viewModel: SharedDataViewModel

    /**
     * Fixed display mode this screen reports through getDisplayMode.
     */
    private val pageType = 3

    override val displayMode: Int = pageType
    /**
     * This screen holds password fields, so it reports that screen capture is not allowed.
     */
    override val isScreenCaptureAllowed: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558520, container, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported below.
        var id = 2131361941
        // Every missing view leaves the run block early and reaches the throw below. A complete
        // layout always returns root from inside the block.
        run {
            if (ViewBindings.findChildViewById<TextView>(view, 2131361941) == null) return@run
            id = 2131361942
            if (ViewBindings.findChildViewById<TextView>(view, 2131361942) == null) return@run
            id = 2131362144
            if (ViewBindings.findChildViewById<TextView>(view, 2131362144) == null) return@run
            id = 2131362145
            val currentPasswordEdit = ViewBindings.findChildViewById<EditText>(view, 2131362145) ?: return@run
            id = 2131362592
            if (ViewBindings.findChildViewById<TextView>(view, 2131362592) == null) return@run
            id = 2131362593
            val newPasswordEdit = ViewBindings.findChildViewById<EditText>(view, 2131362593) ?: return@run
            id = 2131362656
            if (ViewBindings.findChildViewById<TextView>(view, 2131362656) == null) return@run
            id = 2131362657
            if (ViewBindings.findChildViewById<TextView>(view, 2131362657) == null) return@run
            id = 2131362658
            if (ViewBindings.findChildViewById<TextView>(view, 2131362658) == null) return@run
            id = 2131362659
            if (ViewBindings.findChildViewById<TextView>(view, 2131362659) == null) return@run
            id = 2131362660
            if (ViewBindings.findChildViewById<TextView>(view, 2131362660) == null) return@run
            id = 2131362661
            val lineView = ViewBindings.findChildViewById<View>(view, 2131362661) ?: return@run
            id = 2131362775
            val confirmPasswordEdit = ViewBindings.findChildViewById<EditText>(view, 2131362775) ?: return@run
            id = 2131362814
            val saveButton = ViewBindings.findChildViewById<TextView>(view, 2131362814) ?: return@run
            id = 2131362815
            if (ViewBindings.findChildViewById<TextView>(view, 2131362815) == null) return@run
            // Assumes the layout root is a NestedScrollView. Any other root throws
            // ClassCastException.
            val root = view as NestedScrollView
            // Only five of the checked views are kept; the others are only required to exist.
            binding = ViewHolderBinding(root, currentPasswordEdit, newPasswordEdit, lineView, confirmPasswordEdit, saveButton, 3)
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so no views are held after the view is destroyed. The binding!! reads in the
        // result listeners throw if they run after this.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        interaction?.setToolbarTitle(resources.getString(2131952952))

        (binding!!.actionView as TextView).setOnClickListener(SavePasswordClickListener(this))

        viewModel = ViewModelProvider(this, SharedDataViewModelFactory())[SharedDataViewModel::class.java]
        // The request is sent only when the confirm dialog reports RESULT_OK. Any other code is
        // ignored.
        setFragmentResultListener("request_key_save_password_confirm_dialog") { _, bundle ->
            if (bundle.getInt("fragment_result_code") == Activity.RESULT_OK) {
                // Both fields are read when the dialog result arrives, not when the button was
                // tapped. They are passed to the call in this order.
                val compareString = (binding!!.sizeText as EditText).text.toString()

                val inputString = (binding!!.noticeView as EditText).text.toString()
                val liveData = MutableLiveData<LoadingInfo<Any?>>()
                NetworkManager.request(
                    AccountPasswordPreSaveCall(compareString, inputString, null) as suspend () -> Any?,
                    ResponseMapper2.passwordPresaveCheck as (Any?) -> Any?,
                    liveData
                )
                // The request's liveData feeds the shared view model's apiCall. It also feeds an
                // observer tied to viewLifecycleOwner, which stops once the view is destroyed.
                viewModel.apiCall.addSource(liveData.toMediatorLiveData())
                liveData.toMediatorLiveData().observe(
                    viewLifecycleOwner,
                    ForwardingObserver(5, DispatchLambda(this, 28))
                )
            }
        }

        // Navigates only when an interaction is available. Without one, the success result is
        // dropped.
        setFragmentResultListener("request_key_save_password_success_dialog") { _, _ ->
            interaction?.let { Navigation.showFragment(it, MyPageFragment(), false, 6) }
        }
    }
}
