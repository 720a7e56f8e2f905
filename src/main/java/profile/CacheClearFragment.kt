/*
 * Runs an account-resign flow after the screen opens. After a 500 ms delay, confirmCacheDeletion
 * checks the stored user id. With no positive id it shows a dialog keyed "completeDelete".
 * Otherwise it sends a resign request and passes each LiveData update to a SwitchLambda. When the
 * "completeDelete" result comes back, local identity and consent state is reset and MainActivity
 * is started again. An "okDialog" result runs the check again.
 */
package profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.deeplink.SwitchLambda
import app.dialog.DialogFactory
import app.dialog.createDeleteConfirmDialog
import app.dialog.TicketDialogFragment
import app.network.LoadingInfo
import app.network.NetworkManager
import app.prefs.AppPreferences
import app.repository.AccountResignCall
import app.repository.ResponseMapper2
import app.tracking.EventDispatcher
import app.viewer.ForwardingObserver
import app.viewmodel.HomeViewModel
import analytics.AnalyticsEvent
import com.applovin.sdk.AppLovinPrivacySettings
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import io.karte.android.KarteApp
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CacheClearFragment : Fragment() {
    private var binding: ConstraintLayout? = null
    lateinit var viewModel: HomeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_cache_clear, container, false)
        // The progress bar is only looked up to check that the layout has it; if it is missing,
        // inflation fails at once with the resource name in the message.
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progress_bar))
        val layout = view as ConstraintLayout
        // binding holds the root only between onCreateView and onDestroyView.
        binding = layout
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep a destroyed view hierarchy alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        // Fires when the dialog created with request key "completeDelete" returns a result.
        // Visitor id, the stored client id file, ad consent and the tutorial flag are all reset
        // before the restart.
        setFragmentResultListener("completeDelete") { _, _ ->
            EventDispatcher.dispatch(AnalyticsEvent.ACCOUNT_DELETED_CLICK_OK, null)
            KarteApp.renewVisitorId()
            val filesDir = requireContext().filesDir.absolutePath
            val gaClientIdFile = File("$filesDir${File.separator}gaClientId")
            // File.delete returns false rather than throwing when the file is already gone, so a
            // missing file does not stop the rest of the reset.
            gaClientIdFile.delete()
            AppLovinPrivacySettings.setHasUserConsent(false, context)
            AppPreferences.topTutorialViewed = false
            // The new MainActivity is started before the current activity finishes, so the app
            // reopens at its start screen and does not simply close.
            startActivity(Intent(requireContext(), MainActivity::class.java))
            activity?.finish()
            ui.extensions.AppUtils.getMageApplication().activityCallbacks.pendingItems.clear()
        }
        // Lets the check run again, for example when a dialog sends an "okDialog" result.
        setFragmentResultListener("okDialog") { _, _ ->
            confirmCacheDeletion()
        }
        // Launched in the view's lifecycle scope, so the automatic check is cancelled if the view
        // is destroyed within the 500 ms.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500L)
            confirmCacheDeletion()
        }
    }

    fun confirmCacheDeletion() {
        // A userId of zero or below, such as 0 or -1, skips the network call and goes straight to
        // the completion dialog.
        if (AppPreferences.userId <= 0) {
            parentFragmentManager.apply {
                // Both the delayed launch and the "okDialog" listener can call this method, so a
                // dialog that is already showing under the same tag is not shown a second time.
                if (!isDialogShowing(this, "completeDelete")) {
                    DialogFactory.createDeleteConfirmDialog("completeDelete", "", "", "")
                        .show(parentFragmentManager, "completeDelete")
                }
            }
        } else {
            val owner = viewLifecycleOwner
            val liveData = MutableLiveData<LoadingInfo<Any?>>()
            // The request posts its LoadingInfo states into liveData. Observing with the view
            // lifecycle owner removes the observer when the view is destroyed.
            NetworkManager.request(AccountResignCall(1, null) as suspend () -> Any?, ResponseMapper2.resignResponseIdentity as (Any?) -> Any?, liveData as MutableLiveData<in LoadingInfo<Nothing>>)
            liveData.observe(owner, ForwardingObserver(1, SwitchLambda(12, this, owner)))
        }
    }

    /**
     * Returns true only when the tag maps to a TicketDialogFragment whose dialog is showing. Any
     * other fragment type, no fragment, or a null dialog gives false.
     */
    fun isDialogShowing(fragmentManager: FragmentManager, tag: String): Boolean {
        val dialogFragment = fragmentManager.findFragmentByTag(tag) as? TicketDialogFragment
        return dialogFragment?.dialog?.isShowing == true
    }
}
